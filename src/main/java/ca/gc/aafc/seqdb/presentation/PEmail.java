package ca.gc.aafc.seqdb.presentation;

/**
 * A presentation object representing an email address for a user
 *
 */
public class PEmail {

    /**
     * ordinal() follows this declaration order. Inserting a constant before an existing one shifts
     * the ordinals of every constant after it.
     */
    public enum EmailType {
        WORK, HOME, COMPANY
    }

    /**
     * An Integer rather than an int, so an object that has not been given an identifier yet can
     * carry null.
     */
    private Integer id;

    private PPeople user;

    /**
     * Nothing here keeps a user to one primary email. Setting this on one object leaves the user's
     * other emails unchanged.
     */
    private boolean primaryEmail;

    private EmailType emailType;

    private String emailAddr;

    /**
     * Everything is unset, and primaryEmail starts false.
     */
    public PEmail() {
        id = null;
        user = null;
        primaryEmail = false;
        emailType = null;
        emailAddr = null;
    }
    /**
     * Create a new primary work email object with only the user and emailAddr fields
     *
     * @param emailAddr The user's email address
     * @param user The User who is this email's owner
     */
    public PEmail(String emailAddr, PPeople user) {
        // The id stays null. The email is marked primary and typed WORK by default.
        id = null;
        this.user = user;
        primaryEmail = true;
        emailType = EmailType.WORK;
        this.emailAddr = emailAddr;
    }

    /**
     * Constructor that creates a new PEmail object
     *
     * @param id The identifier to be given to the new object
     * @param primaryEmail flag that indicates if the email is the primary or not
     * @param emailType type of the email (home, work, etc)
     * @param emailAddr email address
     * @param user PPeople data transfer object containing the data for a user
     */
    public PEmail(Integer id, boolean primaryEmail, EmailType emailType, String emailAddr, PPeople user) {
        this.id = id;
        this.user = user;
        this.primaryEmail = primaryEmail;
        this.emailType = emailType;
        this.emailAddr = emailAddr;
    }

    /**
     * Gets the the email address
     *
     * @return the email address
     */
    public String getEmailAddr() {
        return emailAddr;
    }

    /**
     * Sets the email address for the email
     *
     * @param emailAddr the email address
     */
    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    /**
     * Gets the type of the email
     *
     * @return the type of the email
     */
    public EmailType getEmailType() {
        return emailType;
    }

    /**
     * Sets the type of the email
     *
     * @param emailType the type of the email
     */
    public void setEmailType(EmailType emailType) {
        this.emailType = emailType;
    }

    /**
     * Checks if the email is the primary one for that user
     *
     * @return true if the email is the primary one else false
     */
    public boolean isPrimaryEmail() {
        return primaryEmail;
    }

    /**
     * Sets the primary email flag for an email
     *
     * @param primaryEmail the primary email flag
     */
    public void setPrimaryEmail(boolean primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    /**
     * Gets the user who own the email
     *
     * @return the user who own the email
     */
    public PPeople getUser() {
        return user;
    }

    /**
     * Sets the user who own the email
     *
     * @param user the user who own the email
     */
    public void setUser(PPeople user) {
        this.user = user;
    }

    /**
     * Gets the identity of the email
     *
     * @return the identity of the email
     */
    public Integer getId() {
        return id;
    }

    /**
     * Sets the identity of the email
     *
     * @param id the identity of the email
     */
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // The user is checked for null before getFullName() is called. A null type or address
        // prints as "null". The prefix is Object.toString(), which gives the class name and
        // identity hash.
        return super.toString() + ": Id=" + id + " / User=" + (user != null ? user.getFullName() : "null")
                + " / PrimaryEmail=" + primaryEmail + " / EmailType=" + emailType + " / EmailAddr=" + emailAddr;
    }
}
