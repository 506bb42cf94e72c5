/*
 * Serializable bean for a People record whose only derived value is the full name built from its
 * two name fields.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity People.
 */
public class PPeople implements Serializable {

    private Integer id;
    private String firstName;
    private String lastName;

    public PPeople() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return "firstName lastName"
     */
    public String getFullName() {
        // Joins the two parts with one space and no trimming; a null part appears as the text
        // "null", so firstName null and lastName "Smith" give "null Smith".
        return firstName + " " + lastName;
    }
}
