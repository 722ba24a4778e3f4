/*
 * A member's role in a group; GroupOperDialog.showForRole chooses its visible actions from it.
 */
package com.bus.httpclient.model.vo;

public enum GroupRoleEnum {
    OWNER, ADMIN, MEMBER
}
