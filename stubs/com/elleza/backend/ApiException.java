/*
 * Unchecked, so helpers such as Call.intParam can throw it from methods that have no throws
 * clause.
 */
package com.elleza.backend;

/**
 * Part of the backend replacement (stands in for the app's remote API): thrown by an endpoint, it
 * becomes the error envelope {"isSuccess":false,"error":{"message":..},"data":null}.
 */
public class ApiException extends RuntimeException {

	public ApiException(String message) {
		super(message);
	}
}
