// Stand-in for Minecraft's Item: an item kind, known by its id's path.
package net.minecraft.world.item;

public class Item {
    private final String path;

    public Item(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
