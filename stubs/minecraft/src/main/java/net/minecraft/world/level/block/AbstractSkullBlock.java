// Stand-in for Minecraft's AbstractSkullBlock: the block of every head and skull.
package net.minecraft.world.level.block;

public class AbstractSkullBlock extends Block {
}
