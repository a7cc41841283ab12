package com.obvario.flowerfields.free;

public final class BuildConfig
{
	public static final boolean	DEBUG	= true;
}
