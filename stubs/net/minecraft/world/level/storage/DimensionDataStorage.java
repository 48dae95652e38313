// Stand-in for the host (Minecraft), not the real class: keeps saved data by name and writes the
// dirty ones as <name>.dat into the world's data folder, where a later server reads them back.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Caches saved data by name and, on save, writes each dirty entry as a Java-serialized tag, unlike
 * Minecraft, which stores these files as compressed NBT.
 */
public class DimensionDataStorage {
    private final File folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            File file = new File(folder, key + ".dat");
            if (!file.exists()) {
                return create.get();
            }
            try (var in = new ObjectInputStream(new FileInputStream(file))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        });
    }

    public void save() {
        folder.mkdirs();
        cache.forEach((name, data) -> {
            if (!data.isDirty()) {
                return;
            }
            try (var out = new ObjectOutputStream(new FileOutputStream(new File(folder, name + ".dat")))) {
                out.writeObject(data.m_7176_(new CompoundTag()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
