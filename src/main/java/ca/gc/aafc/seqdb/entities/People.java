/*
 * Maps one row of peoples: a person's name, contact fields, and the accounts and email addresses
 * that point at that person. Both sets are the inverse side of a people property on Account and
 * EmailAddr, so the foreign keys are written from those entities, not from these sets. indexName
 * joins the two name fields into one string.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.util.Set;
import java.util.HashSet;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.OneToMany;

/**
 * A person: a user of the system, a collector or a provider.
 */
@Entity
@Table(name = "peoples")
public class People implements Serializable {

    private Integer peopleId;
    private String firstName;
    private String lastName;
    /**
     * Both sets start empty, so a new People returns empty sets rather than null until a setter
     * replaces them.
     */
    private Set<EmailAddr> emailAddrs = new HashSet<EmailAddr>();
    private Set<Account> accounts = new HashSet<Account>();

    public People() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(Integer peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * Adding an account to this set alone writes nothing; the account's own people property must
     * be set for the link to be saved.
     */
    @OneToMany(mappedBy = "people")
    public Set<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(Set<Account> accounts) {
        this.accounts = accounts;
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

    @OneToMany(mappedBy = "people")
    public Set<EmailAddr> getEmailAddrs() {
        return emailAddrs;
    }

    public void setEmailAddrs(Set<EmailAddr> emailAddrs) {
        this.emailAddrs = emailAddrs;
    }

    /**
     * @return the name as an index lists it: "lastName, firstName"
     */
    public String indexName() {
        // A null name part becomes the text "null": lastName "Smith" with a null firstName gives
        // "Smith, null".
        return lastName + ", " + firstName;
    }

    private String phone;
    private String affiliation;
    private String alternateFirstName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public String getAlternateFirstName() {
        return alternateFirstName;
    }

    public void setAlternateFirstName(String alternateFirstName) {
        this.alternateFirstName = alternateFirstName;
    }
}
