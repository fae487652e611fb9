/*
 * Groups students by training stage, each carrying a Chinese label and the string code the server
 * uses, with lookup from an int code.
 */
package com.teltebex.lili.bean.enums;

public enum StudentCategory{
    CONSULT_STU("咨询", "0"),
    SUBJECT_1("科目一", "1"),
    SUBJECT_2("科目二", "2"),
    SUBJECT_3("科目三", "3"),
    SUBJECT_4("科目四", "4"),
    GRADUATED_STU("毕业", "5");

    public String readableName;
    public String serverValue;

    StudentCategory(String readableName, String serverValue){
        this.readableName = readableName;
        this.serverValue = serverValue;
    }

    /**
     * Turns the int into its decimal text before matching, so 3 gives SUBJECT_3, while 6 or -1
     * match nothing and give null.
     */
    public static StudentCategory getByState(int state) {
        for (StudentCategory category : StudentCategory.values()) {
            if (category.serverValue.equals(state+"")) {
                return category;
            }
        }
        return null;
    }
}
