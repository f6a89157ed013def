package com.quanotix.invest.entity;

/**
 * 提交结果
 * 
 * The server's answer to a submit: error -1 means success, any other value is a failure whose
 * reason is in msg.
 */
public class SubmitBean {
	private int error;
	private String msg;

	public int getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 是否提交成功
	 */
	public boolean isOk() {
		return error == -1;
	}
}
