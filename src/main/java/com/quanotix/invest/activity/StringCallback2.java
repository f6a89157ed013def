package com.quanotix.invest.activity;

public interface StringCallback2 {

	public abstract void invoke(String s);
}
