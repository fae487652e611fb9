/*
 * Names four client builds by index 0 to 3, with lookup of a build's label from its index.
 */
package com.teltebex.lili.bean.enums;

public enum ClientVerEnum {
    STUDENT("学员appStore版", 0),
    COACH("教练appStore版", 1),
    STUDENT_ENTERPRISE("学员企业版", 2),
    COACH_ENTERPRISE("教练企业版", 3);

    private String name;
    private int index;

    private ClientVerEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Returns null, not a placeholder label, when no constant has the index, e.g. 4.
     */
    public static String getName(int index) {
        for (ClientVerEnum cve : ClientVerEnum.values()) {
            if (cve.getIndex() == index) {
                return cve.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Each enum constant is one shared instance, so this setter, like setIndex, changes the value
     * everywhere in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Decimal text of the index, e.g. "3" for COACH_ENTERPRISE.
     */
    public String getIndexStr(){
        return String.valueOf(index);
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
