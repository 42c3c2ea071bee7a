// Stand-in for NeoForge's ModConfigSpec: typed values that take a config file's entries when the spec accepts them.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfigSpec.class);

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Each value takes the file's entry when it is valid, else its default; no file leaves every default. */
    public void load(Path file) {
        // This stub only reads: a missing file is never created and bad entries are not rewritten,
        // while NeoForge writes a defaults file and corrects it.
        Map<String, Object> entries = Files.exists(file)
                ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR).valueMap() : Map.of();
        for (ConfigValue<?> value : values) {
            value.load(entries.get(value.key));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String key;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final Function<Object, T> convert;
        private T value;

        ConfigValue(String key, T defaultValue, Predicate<Object> valid, Function<Object, T> convert) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.convert = convert;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            // Gives the default before any load, whereas NeoForge throws IllegalStateException
            // when a value is read before its config is loaded.
            return value;
        }

        private void load(Object entry) {
            boolean accepted = entry != null && valid.test(entry);
            if (entry != null && !accepted) {
                LOGGER.warn("Config entry {} = {} is invalid, using its default {}", key, entry, defaultValue);
            }
            value = accepted ? convert.apply(entry) : defaultValue;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String key, double defaultValue, Predicate<Object> valid) {
            super(key, defaultValue, valid, o -> ((Number) o).doubleValue());
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String key, boolean defaultValue) {
            super(key, defaultValue, o -> o instanceof Boolean, Boolean.class::cast);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The lines are ignored here; NeoForge attaches them as comments to the next defined value
         * in the file.
         */
        public Builder comment(String... lines) {
            return this;
        }

        /** Accepts a list whose every entry passes the validator. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> defaultValue,
                Supplier<T> newElement, Predicate<Object> elementValidator) {
            // newElement is ignored here; NeoForge uses it to create entries added through its
            // config screen.
            return add(new ConfigValue<>(key, defaultValue,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator), o -> (List<? extends T>) o));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(key, defaultValue,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(key, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }
}
