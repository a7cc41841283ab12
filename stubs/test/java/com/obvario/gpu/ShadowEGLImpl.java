// GPU stand-in for the tests, not a renderer: an EGL with one RGB565 ES2 config whose calls all succeed.
package com.obvario.gpu;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Answers EGL calls without a device: each handle is 1, every call reports success, and the one
 * config reads as RGB565 with 16-bit depth and ES2 rendering.
 */
@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEGLImpl
{
	private static final int	EGL_OPENGL_ES2_BIT	= 4;

	@Implementation
	protected static void _nativeClassInit()
	{
	}

	@Implementation
	protected long _eglGetDisplay(Object displayId)
	{
		return 1;
	}

	@Implementation
	protected boolean eglInitialize(EGLDisplay display, int[] version)
	{
		return true;
	}

	@Implementation
	protected boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) throws ClassNotFoundException
	{
		if (configs != null && size > 0)
		{
			configs[0] = ReflectionHelpers.callConstructor(Class.forName("com.google.android.gles_jni.EGLConfigImpl").asSubclass(EGLConfig.class),
					ClassParameter.from(long.class, 1L));
		}
		// Count is 1 whatever attribs ask for, even when configs is null; real EGL counts only
		// matching configs.
		count[0] = 1;
		return true;
	}

	@Implementation
	protected boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value)
	{
		switch (attribute)
		{
			case EGL10.EGL_RED_SIZE:
			case EGL10.EGL_BLUE_SIZE:
				value[0] = 5;
				break;
			case EGL10.EGL_GREEN_SIZE:
				value[0] = 6;
				break;
			case EGL10.EGL_DEPTH_SIZE:
				value[0] = 16;
				break;
			case EGL10.EGL_RENDERABLE_TYPE:
				value[0] = EGL_OPENGL_ES2_BIT;
				break;
			default:
				value[0] = 0;
		}
		return true;
	}

	@Implementation
	protected long _eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribs)
	{
		return 1;
	}

	@Implementation
	protected long _eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs)
	{
		return 1;
	}

	@Implementation
	protected boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context)
	{
		return true;
	}

	@Implementation
	protected long _eglGetCurrentContext()
	{
		return 1;
	}

	@Implementation
	protected boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface)
	{
		return true;
	}

	@Implementation
	protected int eglGetError()
	{
		return EGL10.EGL_SUCCESS;
	}

	@Implementation
	protected boolean eglDestroyContext(EGLDisplay display, EGLContext context)
	{
		return true;
	}

	@Implementation
	protected boolean eglDestroySurface(EGLDisplay display, EGLSurface surface)
	{
		return true;
	}

	@Implementation
	protected boolean eglTerminate(EGLDisplay display)
	{
		return true;
	}
}
