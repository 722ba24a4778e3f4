/*
 * The two kinds of chat message; gif ones load with the gif flag set.
 */
package app.im.base.feature.session.common.model.type;

public enum MsgType {
    image, gif
}
