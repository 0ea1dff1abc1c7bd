import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.Task;
import org.gradle.api.file.FileCollection;
import org.gradle.api.tasks.JavaExec;
import org.gradle.api.tasks.testing.Test;
import org.gradle.internal.classpath.InstrumentableClosure;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.classpath.InstrumentedClosuresHelper;
import org.gradle.internal.classpath.InstrumentedGroovyMetaClassHelper;
import org.gradle.internal.instrumentation.api.types.BytecodeInterceptorFilter;
import org.gradle.internal.scripts.ScriptOrigin;

public final class ijresolvers1_1t87s1xo16kijrfb8peeo1kla$_run_closure1$_closure2 extends Closure implements
  GeneratedClosure,
  InstrumentableClosure,
  ScriptOrigin
{
  private static final String originalClassName = "_BuildScript_$_run_closure1$_closure2";
  private static final String contentHashValue = "a2cee71f4a8cb8eb4829cdd9546ad48e";
  private static ClassInfo staticClassInfo;
  public static transient boolean __$stMC;
  private static SoftReference callSiteArrayRef;
  private boolean effectivelyInstrumented;

  public String getOriginalClassName() {
    return this.originalClassName;
  }

  public String getContentHash() {
    return this.contentHashValue;
  }

  public ijresolvers1_1t87s1xo16kijrfb8peeo1kla$_run_closure1$_closure2(Object outerInstance, Object thisObject) {
    super(outerInstance, thisObject);
    getCallSiteArray();
  }

  public Object doCall$original(Task it) throws Throwable {
    CallSite[] arrayOfCallSite = getCallSiteArray();
    // Only tasks that launch a JVM (tests and JavaExec) are handled
    if (!(it instanceof Test) && !(it instanceof JavaExec)) {
      return null;
    }
    Reference classpath = new Reference(ScriptBytecodeAdapter.castToType(arrayOfCallSite[0].callGetProperty(it), FileCollection.class));
    return arrayOfCallSite[1].call(arrayOfCallSite[2].callGetProperty(it), new ijresolvers1_1t87s1xo16kijrfb8peeo1kla.JavaAgentArgumentProvider(this, classpath));
  }

  public Object doCall(Task it) throws Throwable {
    InstrumentedClosuresHelper.enterInstrumentedClosure(this);
    try {
      return doCall$original(it);
    } finally {
      InstrumentedClosuresHelper.leaveInstrumentedClosure(this);
    }
  }

  @Generated
  public Object call(Task it) throws Throwable
  {
    CallSite[] arrayOfCallSite = getCallSiteArray();
    return arrayOfCallSite[3].callCurrent(this, it);
  }

  protected MetaClass $getStaticMetaClass()
  {
    if (getClass() != ijresolvers1_1t87s1xo16kijrfb8peeo1kla$_run_closure1$_closure2.class) {
      return ScriptBytecodeAdapter.initMetaClass(this);
    }
    ClassInfo localClassInfo = staticClassInfo;
    if (localClassInfo == null) {
      staticClassInfo = (localClassInfo = ClassInfo.getClassInfo(getClass()));
    }
    return localClassInfo.getMetaClass();
  }

  private static CallSiteArray createCallSiteArray()
  {
    String[] arrayOfString = new String[4];
    createCallSiteArray1(arrayOfString);
    return new CallSiteArray(ijresolvers1_1t87s1xo16kijrfb8peeo1kla$_run_closure1$_closure2.class, arrayOfString);
  }

  private static CallSite[] getCallSiteArray() {
    CallSiteArray callSiteArray;
    if ((callSiteArrayRef == null) || ((callSiteArray = (CallSiteArray)callSiteArrayRef.get()) == null)) {
      callSiteArray = instrumentedCallSiteArray();
      callSiteArrayRef = new SoftReference(callSiteArray);
    }
    return callSiteArray.array;
  }

  private static CallSiteArray instrumentedCallSiteArray() {
    CallSiteArray result = createCallSiteArray();
    Instrumented.groovyCallSites(result, BytecodeInterceptorFilter.INSTRUMENTATION_ONLY);
    return result;
  }

  @Override
  public void setDelegate(Object delegate) {
    InstrumentedGroovyMetaClassHelper.addInvocationHooksInClosureDispatchObject(delegate, this.effectivelyInstrumented, BytecodeInterceptorFilter.INSTRUMENTATION_ONLY);
    super.setDelegate(delegate);
  }

  public void makeEffectivelyInstrumented() {
    this.effectivelyInstrumented = true;
    InstrumentedGroovyMetaClassHelper.addInvocationHooksToEffectivelyInstrumentClosure(this, BytecodeInterceptorFilter.INSTRUMENTATION_ONLY);
  }

  private static void createCallSiteArray1(String[] array) {
    array[0] = "classpath";
    array[1] = "add";
    array[2] = "jvmArgumentProviders";
    array[3] = "doCall";
  }
}
