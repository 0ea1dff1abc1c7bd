import groovy.lang.Reference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.gradle.api.file.FileCollection;
import org.gradle.api.invocation.Gradle;
import org.gradle.initialization.InitScript;
import org.gradle.process.CommandLineArgumentProvider;

public class ijresolvers1_1t87s1xo16kijrfb8peeo1kla extends InitScript
{
  /**
   * Only registers the listener; nothing else happens until Gradle has populated the task graph.
   */
  public Object run() {
    // The script target of an init script is the Gradle object
    ((Gradle)getScriptTarget()).getTaskGraph().whenReady(new ijresolvers1_1t87s1xo16kijrfb8peeo1kla$_run_closure1(this, this));
    return null;
  }

  // The JVM arguments of a task's classpath: -javaagent for each Java agent jar on it
  public static class JavaAgentArgumentProvider implements CommandLineArgumentProvider
  {
    /**
     * Kept as a Reference and read on every asArguments() call, so the result follows the
     * classpath as it is when arguments are asked for.
     */
    private final Reference classpath;

    public JavaAgentArgumentProvider(Object outerInstance, Reference classpath) {
      this.classpath = classpath;
    }

    public Iterable<String> asArguments() {
      List<String> arguments = new ArrayList<>();
      for (File file : (FileCollection)this.classpath.get()) {
        // Each jar is closed again. Arguments keep the classpath order, and a jar without a
        // manifest adds none.
        try (JarFile jar = new JarFile(file)) {
          Manifest manifest = jar.getManifest();
          if (manifest != null && manifest.getMainAttributes().getValue("Premain-Class") != null) {
            arguments.add("-javaagent:" + file.getAbsolutePath());
          }
        } catch (IOException notAJar) {
          // folders, missing files and files that are no jar hold no agent
        }
      }
      return arguments;
    }
  }
}
