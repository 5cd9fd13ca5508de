/*
 * Rewrites in place every .class file under the folder named by the first argument, so that type
 * references under android/support/v7/ point to androidx/appcompat/ instead. The paths are
 * collected first and the walk stream is closed. Each file is then read by ASM, passed through a
 * ClassRemapper that uses the prefix-swapping Remapper, and written back to the same path.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the build's resource step: the classes of an AAR that was built against the old support
 * library (jiecaovideoplayer) are rewritten to the AndroidX classes that replaced them, as
 * Android's Gradle build does with Jetifier. Usage: java -cp <asm jars> Jetify.java <class folder>
 */
public class Jetify {

    public static void main(String[] args) throws Exception {
        Remapper androidx = new Remapper(Opcodes.ASM9) {
            @Override
            public String map(String name) {
                // Only names that begin with the v7 prefix change:
                // android/support/v7/app/AlertDialog becomes androidx/appcompat/app/AlertDialog,
                // and every other name is returned as it is.
                return name.startsWith("android/support/v7/")
                        ? "androidx/appcompat/" + name.substring("android/support/v7/".length()) : name;
            }
        };
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(file -> file.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            // Flag 0 recomputes neither frames nor max sizes, so the visited frames are written
            // back with their type names remapped.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(writer, androidx), 0);
            Files.write(file, writer.toByteArray());
        }
    }
}
