// The example: does the host's part for the init script, with Gradle's in-process ProjectBuilder in place of a Gradle build
import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.internal.GradleInternal;
import org.gradle.api.tasks.JavaExec;
import org.gradle.api.tasks.testing.Test;
import org.gradle.execution.plan.ExecutionPlan;
import org.gradle.execution.plan.ExecutionPlanFactory;
import org.gradle.execution.taskgraph.TaskExecutionGraphInternal;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.internal.resource.StringTextResource;
import org.gradle.process.JavaForkOptions;
import org.gradle.testfixtures.ProjectBuilder;

public class InitScriptExample
{
  // Usage: InitScriptExample <jar or folder>... ; prints each JVM task's path and the JVM arguments it starts with
  public static void main(String[] args) throws Exception {
    // Absolute paths, so the files resolve the same whatever directory the project uses.
    Object[] classpath = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      classpath[i] = new File(args[i]).getAbsoluteFile();
    }
    jvmArgsOfTasks(classpath).forEach((path, jvmArgs) -> System.out.println(path + " " + jvmArgs));
    // Gradle's services leave threads running that would keep the JVM alive
    System.exit(0);
  }

  // Makes the tasks, applies the script and populates the task graph as Gradle does; gives each JVM task's path and JVM arguments
  public static Map<String, List<String>> jvmArgsOfTasks(Object... classpath) throws Exception {
    Project project = ProjectBuilder.builder().build();
    JavaExec run = project.getTasks().create("run", JavaExec.class, task -> task.setClasspath(project.files(classpath)));
    Test test = project.getTasks().create("test", Test.class, task -> {
      task.setClasspath(project.files(classpath));
      task.setTestClassesDirs(project.files());
    });
    // A task with no JVM: it is in the graph but left out of the result.
    Task other = project.getTasks().create("other");

    GradleInternal gradle = (GradleInternal)project.getGradle();
    ijresolvers1_1t87s1xo16kijrfb8peeo1kla script = new ijresolvers1_1t87s1xo16kijrfb8peeo1kla();
    script.setScriptSource(new TextResourceScriptSource(new StringTextResource("ijresolvers1.gradle", "")));
    // init makes the Gradle object the script target that run() casts, so it has to come before
    // run().
    script.init(gradle, gradle.getServices());
    // This only registers the whenReady listener, so it must run before populate below, which
    // fires it.
    script.run();

    ExecutionPlan plan = gradle.getServices().get(ExecutionPlanFactory.class).createPlan();
    plan.addEntryTasks(List.of(run, test, other));
    plan.determineExecutionPlan();
    ((TaskExecutionGraphInternal)gradle.getTaskGraph()).populate(plan.finalizePlan());

    Map<String, List<String>> jvmArgs = new LinkedHashMap<>();
    // The fixed order :run then :test, kept by the LinkedHashMap, is what the test checks.
    for (Task task : List.of(run, test)) {
      // This is read only after populate, so whatever the listener set on the task is included.
      jvmArgs.put(task.getPath(), ((JavaForkOptions)task).getAllJvmArgs());
    }
    return jvmArgs;
  }
}
