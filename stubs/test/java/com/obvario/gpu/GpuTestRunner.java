// GPU stand-in for the tests, not a renderer: runs Robolectric with EGL and GL answered by the
// shadows beside this file, so the wallpaper's own GL thread can start and draw into nothing.
package com.obvario.gpu;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class GpuTestRunner extends RobolectricTestRunner
{
	public GpuTestRunner(Class<?> testClass) throws InitializationError
	{
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
	{
		InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		builder.addInstrumentedClass("com.google.android.gles_jni.EGLImpl");
		builder.addInstrumentedClass("com.google.android.gles_jni.GLImpl");
		return new KhronosAcquiringConfiguration(builder);
	}

	@Override
	protected Class<?>[] getExtraShadows(FrameworkMethod method)
	{
		return new Class<?>[] { ShadowEGLImpl.class, ShadowGLImpl.class, ShadowGLES20.class };
	}

	/** Loads javax.microedition.khronos in the sandbox, so EGLContext builds the shadowed EGLImpl. */
	private static class KhronosAcquiringConfiguration extends InstrumentationConfiguration
	{
		KhronosAcquiringConfiguration(InstrumentationConfiguration.Builder b)
		{
			super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire,
					b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex);
		}

		@Override
		public boolean shouldAcquire(String name)
		{
			// Robolectric otherwise leaves javax classes to the outer loader.
			return name.startsWith("javax.microedition.khronos.") || super.shouldAcquire(name);
		}
	}
}
