/*
 * Tests the init script's agent argument provider two ways: through the example's task-graph
 * setup, checking that both JVM tasks gain -javaagent for an agent jar and nothing for a plain
 * jar, and by calling the provider directly on mixed classpath entries. Each jar is built in a
 * per-test temporary folder.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import groovy.lang.Reference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InitScriptTest
{
  @TempDir
  Path dir;

  // A jar with a manifest; premainClass null leaves out the Premain-Class attribute
  private File jar(String name, String premainClass) throws IOException {
    Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    if (premainClass != null) {
      manifest.getMainAttributes().putValue("Premain-Class", premainClass);
    }
    File file = this.dir.resolve(name).toFile();
    // Closing at once leaves a jar whose only content is the manifest.
    new JarOutputStream(new FileOutputStream(file), manifest).close();
    return file;
  }

  @Test
  void testAndJavaExecTasksGetTheAgentsOnTheirClasspath() throws Exception {
    File agent = jar("agent.jar", "example.Agent");
    Map<String, List<String>> jvmArgs = InitScriptExample.jvmArgsOfTasks(agent, jar("plain.jar", null));

    // The example adds run before test, so the key order is fixed.
    assertEquals(List.of(":run", ":test"), new ArrayList<>(jvmArgs.keySet()));
    for (List<String> args : jvmArgs.values()) {
      assertTrue(args.contains("-javaagent:" + agent.getAbsolutePath()), args.toString());
      // The plain jar has no Premain-Class, so no argument may name it.
      assertTrue(args.stream().noneMatch(arg -> arg.contains("plain.jar")), args.toString());
    }
  }

  private List<String> arguments(Object... classpath) {
    // The provider takes its classpath as a Reference, and the constructor ignores its first
    // argument, hence null below.
    Reference files = new Reference(ProjectBuilder.builder().build().files(classpath));
    List<String> arguments = new ArrayList<>();
    new ijresolvers1_1t87s1xo16kijrfb8peeo1kla.JavaAgentArgumentProvider(null, files).asArguments().forEach(arguments::add);
    return arguments;
  }

  @Test
  void onlyJarsWithAPremainClassGiveArgumentsInClasspathOrder() throws Exception {
    File second = jar("second.jar", "example.Second");
    File first = jar("first.jar", "example.First");
    File plain = jar("plain.jar", null);
    File notAJar = Files.writeString(this.dir.resolve("text.jar"), "no jar").toFile();
    File folder = Files.createDirectory(this.dir.resolve("classes")).toFile();
    File missing = this.dir.resolve("missing.jar").toFile();

    // Arguments keep classpath order (second before first, though first was made later), while the
    // folder, plain jar, text file and missing file add nothing.
    assertEquals(List.of("-javaagent:" + second.getAbsolutePath(), "-javaagent:" + first.getAbsolutePath()),
        arguments(second, folder, plain, notAJar, missing, first));
    // With no agent jar the provider returns an empty list.
    assertEquals(List.of(), arguments(folder, plain, notAJar, missing));
  }
}
