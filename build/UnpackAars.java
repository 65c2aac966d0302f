/*
 * Copies the class files inside each AAR's classes.jar into one output folder so they can be put
 * on a class path. main lists the .aar files of args[0] and opens each one as a zip. It reads the
 * classes.jar entry as a nested zip stream and writes every file entry under args[1]. A later
 * AAR's class at the same path replaces an earlier copy.
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * Build step: Maven puts no AAR on a class path, so this writes the classes.jar entries of every
 * AAR in a folder into a class output folder. Usage: UnpackAars <aar-dir> <output-dir>
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[1]);
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        // listFiles returns null when args[0] is not a readable folder, and then nothing is
        // written.
        if (aars == null) return;
        for (File aar : aars) {
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry classes = zip.getEntry("classes.jar");
                if (classes == null) continue;
                try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                        Path target = out.resolve(e.getName()).normalize();
                        // Skips directory entries, META-INF files, and names that normalize
                        // outside the output folder, such as ../x.
                        if (e.isDirectory() || !target.startsWith(out) || e.getName().startsWith("META-INF/")) continue;
                        Files.createDirectories(target.getParent());
                        Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
