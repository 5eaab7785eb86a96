// Stand-in for Forge's ModLoadingContext: registers the configs of the mod being constructed.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Loads config/MODID-TYPE.toml, MODID being that of the @Mod class that calls. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        Path file = Path.of("config", caller.getAnnotation(Mod.class).value() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Loads the file at once, where Forge loads registered configs later during mod loading,
        // not inside this call.
        CommentedFileConfig config = CommentedFileConfig.builder(file).sync().build();
        config.load();
        spec.setConfig(config);
    }
}
