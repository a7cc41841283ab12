// GPU stand-in for the tests, not a renderer: the GL10 that GLSurfaceView hands on, naming itself ES 2.0.
package com.obvario.gpu;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gles_jni.GLImpl", isInAndroidSdk = false)
public class ShadowGLImpl
{
	@Implementation
	protected static void _nativeClassInit()
	{
	}

	@Implementation
	protected String _glGetString(int name)
	{
		return name == GL10.GL_VERSION ? "OpenGL ES 2.0" : "stand-in";
	}

	@Implementation
	protected void glViewport(int x, int y, int width, int height)
	{
	}

	@Implementation
	protected int glGetError()
	{
		return GL10.GL_NO_ERROR;
	}
}
