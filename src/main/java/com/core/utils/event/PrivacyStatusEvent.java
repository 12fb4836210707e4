package com.core.utils.event;

/**
 * Posted on the EventBus when the user agrees to the privacy policy; the receiver reads the
 * stored choice itself.
 */
public class PrivacyStatusEvent {
}
