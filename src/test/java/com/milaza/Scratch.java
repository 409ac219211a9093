package com.milaza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * A scratch folder laid out like the Projects folder the programs run from, and the programs run
 * in it, each in its own JVM as its users start it.
 */
public final class Scratch {
    public static final Path Root = Paths.get("").toAbsolutePath();
    static Path Built;
    /** What WLC2XML printed in that folder. */
    public static String WLC2XMLOutput;

    /** A new folder with the sample WLC text, the DH specifications, the site and the previous version. */
    public static Path fresh() throws IOException {
        Path d = Files.createTempDirectory("tanach");
        for (String s : new String[] { "WLC2XML/WLC", "Tanach/Tanach/DH", "Tanach/Tanach/XSL", "Tanach/Tanach/WEB-INF",
                "Tanach/PreviousVersions", "TextServer/project", "Server/project" })
            copy(Root.resolve(s), d.resolve(s));
        return d;
    }

    static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else if (!p.getFileName().toString().startsWith("Torah")) Files.copy(p, t);
            }
        }
    }

    /** Runs a main class with dir as working folder; returns what it printed. */
    public static String run(Path dir, String mainClass) throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), mainClass)
                .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor(5, TimeUnit.MINUTES);
        assertEquals(0, p.exitValue(), out);
        return out;
    }

    /** One folder, shared by the tests, where WLC2XML and DHMarker have run. */
    public static synchronized Path built() throws Exception {
        if (Built == null) {
            Path d = fresh();
            WLC2XMLOutput = run(d, "com.milaza.Tanach.WLC2XML.WLC2XMLMain");
            run(d, "com.milaza.Tanach.DHMarker.DHMarkerMain");
            Built = d;
        }
        return Built;
    }

    public static String read(Path dir, String file) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8);
    }
}
