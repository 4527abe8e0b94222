// Stand-in for Heytap's data message service for older phones (the SDK is not served).
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
