// Stand-in for the billing library's answer codes to a request.
package net.robotmedia.billing.request;

public enum ResponseCode {
	RESULT_OK, RESULT_USER_CANCELED
}
