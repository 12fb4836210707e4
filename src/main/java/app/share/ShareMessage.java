package app.share;

import java.io.Serializable;

/**
 * Base type of the messages that SohuVideoShare shares; it builds a link only for ShareLinkMessage.
 */
public class ShareMessage implements Serializable {
}
