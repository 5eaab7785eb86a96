// Stand-in for Forge's ForgeConfigSpec: config entries with their defaults and comments, whose
// values come from a TOML file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads from the file, writing each missing or invalid entry back as its default with its comment. */
    public void setConfig(CommentedFileConfig config) {
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
                config.setComment(value.path, value.comment);
                corrected = true;
            }
            value.config = config;
        }
        if (corrected) {
            config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T built = consumer.apply(this);
            return Pair.of(built, new ForgeConfigSpec(values));
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return value(name, defaultValue, defaultValue.getClass()::isInstance);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return value(name, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        private <T> ConfigValue<T> value(String name, T defaultValue, Predicate<Object> validator) {
            List<String> entryPath = new ArrayList<>(path);
            entryPath.add(name);
            ConfigValue<T> value = new ConfigValue<>(entryPath, defaultValue, comment, validator);
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> validator;
        private CommentedFileConfig config;

        private ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        public T get() {
            // Before setConfig this gives the default, where Forge throws when a value is read
            // before its config is loaded.
            return config == null ? defaultValue : config.get(path);
        }
    }
}
