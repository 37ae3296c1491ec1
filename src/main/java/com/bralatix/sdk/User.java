package com.bralatix.sdk;

public interface User {
	public int getId();

	public String getName();
}
