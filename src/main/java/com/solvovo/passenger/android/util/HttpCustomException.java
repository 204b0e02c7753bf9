/*
 * Checked exception for HTTP failures that carries an optional status code. The code defaults to 0
 * when a constructor does not set it. getMessage builds its text from the fixed prefix and the
 * status code only, so a detail message given to a constructor is not part of it.
 */
package com.solvovo.passenger.android.util;

public class HttpCustomException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	private int statusCode;

	public HttpCustomException() {
		super();
	}

	public HttpCustomException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public HttpCustomException(String detailMessage) {
		super(detailMessage);
	}

	public HttpCustomException(Throwable throwable) {
		super(throwable);
	}

	public HttpCustomException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HttpCustomException(int statusCode, Throwable throwable) {
		super(throwable);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String getMessage() {
		// The line separator comes from the system property, putting the code on its own line.
		return "Error de conexion HTTP." + System.getProperty("line.separator") + "Codigo:" + this.statusCode;
	}
	
}
