// GPU stand-in for the tests, not a renderer: in place of Robolectric's GLES20 shadow, it hands out
// object ids and reports every shader compiled and every program linked; all else draws nothing.
package com.obvario.gpu;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20
{
	private static int lastId;

	@Implementation
	protected static int glCreateShader(int type)
	{
		return ++lastId;
	}

	@Implementation
	protected static int glCreateProgram()
	{
		return ++lastId;
	}

	@Implementation
	protected static String glGetString(int name)
	{
		return "";
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer textures)
	{
		fillIds(n, textures);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer buffers)
	{
		fillIds(n, buffers);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params)
	{
		// Any other name, such as GL_INFO_LOG_LENGTH, reads 0, which real GL would fill in.
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params)
	{
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	private static void fillIds(int n, IntBuffer ids)
	{
		for (int i = 0; i < n; i++)
		{
			ids.put(ids.position() + i, ++lastId);
		}
	}
}
