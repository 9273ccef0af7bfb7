/*
 * Empty base type that ApiClient extends; it adds no state or behaviour.
 */
package com.elleza.android.app;

public class ApiBase {

}
