package app.share;

/**
 * A message that can be shared to the video app; ShareLinkMessage is the one kind there is.
 */
public abstract class ShareMessage {
}
