// Stand-in for the game host's loader (NeoForge on Minecraft): loads the mods on the classpath, then runs kills.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public final class Launcher {
    private static final ResourceKey<Enchantment> BEHEADING = ResourceKey.create(
            Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("beheadingenchantment", "beheading"));

    private final Dist dist;
    /** The game event bus; each load has its own, so no handler is registered twice on one bus. */
    public final IEventBus gameBus = BusBuilder.builder().build();
    public final Map<String, ModContainer> containers = new TreeMap<>();

    /**
     * Loads every mod whose mods.toml is on the classpath: constructs its @Mod classes for this side and
     * registers its @EventBusSubscriber classes on the game bus. Config files are read from gameDir/config.
     */
    public Launcher(Path gameDir, Dist dist) throws Exception {
        this.dist = dist;
        ClassLoader loader = Launcher.class.getClassLoader();
        List<Path> roots = new ArrayList<>();
        ModList.get().mods.clear();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            List<Config> mods = new TomlParser().parse(url).get("mods");
            for (Config mod : mods) {
                String id = mod.get("modId");
                ModList.get().mods.add(id);
                containers.put(id, new ModContainer(id, gameDir));
            }
            roots.add(root(url.toURI()));
        }
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    // Loads each class file, uninitialised, to read its annotations; NeoForge
                    // reads them from an ASM scan of the mod files without loading the classes.
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && containers.containsKey(mod.value()) && List.of(mod.dist()).contains(dist)) {
                        construct(type, containers.get(mod.value()));
                    }
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && containers.containsKey(subscriber.modid())
                            && List.of(subscriber.value()).contains(dist)) {
                        gameBus.register(type);
                    }
                }
            }
        }
    }

    /** The classpath root, a folder or a jar, that holds the mods.toml at uri. */
    private static Path root(URI uri) throws Exception {
        String s = uri.toString();
        if (s.startsWith("jar:")) {
            return FileSystems.newFileSystem(Path.of(URI.create(s.substring(4, s.indexOf("!/"))))).getPath("/");
        }
        return Path.of(uri).getParent().getParent();
    }

    /** Hands each constructor parameter its value by type: the mod's bus, its container, or the side. */
    private void construct(Class<?> type, ModContainer container) throws ReflectiveOperationException {
        // Takes the first public constructor and hands the container to any parameter that is not
        // a bus or a side; NeoForge requires exactly one public constructor and rejects
        // unsupported parameter types.
        Constructor<?> constructor = type.getConstructors()[0];
        constructor.newInstance(Stream.of(constructor.getParameterTypes())
                .map(p -> p == IEventBus.class ? container.modBus : p == Dist.class ? dist : p.cast(container)).toArray());
    }

    /** What the Mods list's Config button does: asks the factory the mod registered for its screen. */
    public Optional<Screen> openConfigScreen(String modId) {
        ModContainer container = containers.get(modId);
        return container.getCustomExtension(IConfigScreenFactory.class).map(f -> f.createScreen(container, new Screen()));
    }

    /** A diamond sword with Beheading and Looting at these levels, through the level's enchantment holders. */
    public static ItemStack sword(ServerLevel level, int beheading, int looting) {
        Registry<Enchantment> enchantments = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        enchantments.get(BEHEADING).ifPresent(h -> sword.enchant(h, beheading));
        enchantments.get(Enchantments.LOOTING).ifPresent(h -> sword.enchant(h, looting));
        return sword;
    }

    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>(List.of(args));
        Dist dist = rest.remove("--client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        Launcher launcher = new Launcher(Path.of(""), dist);
        for (String id : launcher.containers.keySet()) {
            System.out.println("Loaded " + id + " as " + dist);
            if (dist == Dist.CLIENT && launcher.openConfigScreen(id).isPresent()) {
                System.out.println("Opened the config screen of " + id);
            }
        }
        if (!rest.isEmpty()) {
            launcher.killRun(rest);
        }
    }

    /** Args: mob, Beheading level, kills, optional Looting level. Each death posts its LivingDropsEvent. */
    private void killRun(List<String> args) {
        EntityType<?> type;
        int beheading;
        int kills;
        int looting;
        try {
            type = (EntityType<?>) EntityTypes.class.getField(args.get(0).toUpperCase(Locale.ROOT)).get(null);
            beheading = Integer.parseInt(args.get(1));
            kills = Integer.parseInt(args.get(2));
            looting = args.size() > 3 ? Integer.parseInt(args.get(3)) : 0;
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.err.println("Unknown mob or not a number in " + args + "; usage: [--client] [mob beheading kills [looting]]");
            System.exit(1);
            return;
        }
        ServerLevel level = new ServerLevel();
        ItemStack sword = sword(level, beheading, looting);
        Player killer = new Player(level, new GameProfile("Alex"));
        killer.setMainHandItem(sword);
        Map<String, Integer> counts = new TreeMap<>();
        for (int i = 0; i < kills; i++) {
            LivingDropsEvent death = new LivingDropsEvent((LivingEntity) type.create(level),
                    new DamageSource(killer, killer, sword), new ArrayList<>());
            for (ItemEntity drop : gameBus.post(death).getDrops()) {
                ResolvableProfile profile = drop.getItem().get(DataComponents.PROFILE);
                String name = profile == null ? "" : " (" + profile.gameProfile().name() + ")";
                counts.merge(drop.getItem().getItem() + name, drop.getItem().getCount(), Integer::sum);
            }
        }
        System.out.println(kills + " " + type.path() + " killed with Beheading " + beheading + ", Looting " + looting + ":");
        counts.forEach((item, count) -> System.out.println("  " + count + " " + item));
        if (counts.isEmpty()) {
            System.out.println("  no drops");
        }
    }
}
