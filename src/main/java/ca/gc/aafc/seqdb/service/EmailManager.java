/*
 * Creates, updates, deletes and looks up a person's email addresses, converting between EmailAddr
 * entities and PEmail presentation objects. Setting a session factory, either directly or through
 * the default constructor, builds four entity homes bound to it, and the data methods reach the
 * database through the people and email homes. The type converters map each EmailType to the
 * string stored in the database and back. A session factory or the homes must be set before any
 * data method runs.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.Address;
import ca.gc.aafc.seqdb.entities.EmailAddr;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.entities.PeopleAddress;
import ca.gc.aafc.seqdb.interfaces.EmailManagementI;
import ca.gc.aafc.seqdb.presentation.PEmail;
import ca.gc.aafc.seqdb.presentation.PEmail.EmailType;
import ca.gc.aafc.seqdb.presentation.PPeople;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * The EmailManager class allows for the creation, deletion, and retrieval of PEmail
 * objects.
 *
 */
public class EmailManager extends SequenceDBManager implements
    EmailManagementI {
    /**
     * Stored type strings: both converters below must agree on these, and a stored value outside
     * this set makes stringToEmailTypeEnum throw.
     */
    private final static String EMAIL_TYPE_WORK = "Work";
    private final static String EMAIL_TYPE_HOME = "Home";
    private final static String EMAIL_TYPE_COMPANY = "Company";

    /**
     * Each home stays null until setSessionFactory runs or its setter is called.
     */
    @SuppressWarnings("unused")
	private EntityHome<People> peopleHome;
    @SuppressWarnings("unused")
	private EntityHome<PeopleAddress> peopleAddressHome;
    @SuppressWarnings("unused")
	private EntityHome<Address> addressHome;
    @SuppressWarnings("unused")
	private EntityHome<EmailAddr> emailAddrHome;

    /**
     * Creates a new EmailManager object, initializing the Session Factory if necessary.
     */
    public EmailManager(){
        this(true);
    }
    
    /**
     * Optionally initializes the Session Factory.
     *
     * @param init If true, the Session Factory will be initialized; otherwise false.
     */
    public EmailManager(boolean init) {
        // With false, no homes exist yet, so setSessionFactory or the home setters must be called
        // before any data method.
        if (init) {
            init();
        }
    }

    /**
     * Each home wraps a fresh entity instance and reads fact, so this must run only after fact has
     * been assigned.
     */
    private void createHomeObjects() {
        peopleHome = new EntityHome<People>(new People());
        peopleAddressHome = new EntityHome<PeopleAddress>(new PeopleAddress());
        addressHome = new EntityHome<Address>(new Address());
        emailAddrHome = new EntityHome<EmailAddr>(new EmailAddr());
        peopleHome.setSessionFactory(fact);
        peopleAddressHome.setSessionFactory(fact);
        addressHome.setSessionFactory(fact);
        emailAddrHome.setSessionFactory(fact);
    }

    private void init() {
        setSessionFactory(createOrGetTestSessionFactory());
    }
    
    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        // Assigned before createHomeObjects because that method reads fact; calling this again
        // replaces all four homes.
        fact = sessionFactory;
        createHomeObjects();
    }

    @Override
    public PEmail createEmailAddr(String emailAddress, EmailType emailType,
			PPeople user) {
    	if (emailAddress == null)
    		throw new IllegalArgumentException("emailAddress cannot be null");
    	if (user == null)
    		throw new IllegalArgumentException("user cannot be null");
    	
		// Loads the owning People entity by the presentation id. The new address is always marked
		// primary, and this method does not change the person's other addresses.
		People p = getPeopleHome().findById(user.getId());
		EmailAddr emailAddr = new EmailAddr();
		emailAddr.setEmailAddr(emailAddress);
		emailAddr.setPrimaryEmail(true);
		emailAddr.setEmailType(emailTypeEnumToString(emailType));
		emailAddr.setPeople(p);
		
		// Adding to the person's set keeps the in-memory association in step with the new row; the
		// address is then persisted and the person reattached.
		Set<EmailAddr> pEmailAddrs = p.getEmailAddrs();
		pEmailAddrs.add(emailAddr);
		p.setEmailAddrs(pEmailAddrs);
		getEmailAddrHome().persist(emailAddr);
		getPeopleHome().attachDirty(p);
		// The PEmail is built from the entity after persist, so it reflects whatever the persist
		// left on it.
		return emailAddrFactory(emailAddr);
	}

	@Override
	public void updateEmailAddr(PEmail emailAddr) {
        if (emailAddr == null)
            throw new IllegalArgumentException("emailAddr cannot be null");

        // Overwrites the primary flag, type and address text from the PEmail; the owning person is
        // left as it was.
        EmailAddr e = getEmailAddrHome().findById(emailAddr
                .getId());
        e.setPrimaryEmail(emailAddr.isPrimaryEmail());
        e.setEmailType(emailTypeEnumToString(emailAddr.getEmailType()));
        e.setEmailAddr(emailAddr.getEmailAddr());
        getEmailAddrHome().attachDirty(e);
	}

	@Override
	public void removeEmailAddr(PEmail emailAddr) {
        if (emailAddr == null)
            throw new IllegalArgumentException("emailAddr cannot be null");
        
        EmailAddr e = getEmailAddrHome().findById(emailAddr
                .getId());
        getEmailAddrHome().delete(e);
	}

	@Override
	public PEmail getEmailAddrById(Integer id) {
        if (id == null)
            throw new IllegalArgumentException("id cannot be null");

        // If the lookup yields null, emailAddrFactory also returns null.
        EmailAddr e = getEmailAddrHome().findById(id);
        return emailAddrFactory(e);
	}

	@Override
	public List<PEmail> getUserEmailAddrsOfType(PPeople user,
			EmailType type) {
        if (user == null)
            throw new IllegalArgumentException("user cannot be null");
        if (type == null)
            throw new IllegalArgumentException("type cannot be null");

        return getEmailAddrs(user, type);
	}
    
    /**
     * Builds an example entity holding only the person and the stored type string, and converts
     * each match to a PEmail.
     */
    private List<PEmail> getEmailAddrs(PPeople user, EmailType type) {
        People p = getPeopleHome().findById(user.getId());

        EmailAddr example = new EmailAddr();
        example.setPeople(p);
        example.setEmailType(emailTypeEnumToString(type));
        
        List<EmailAddr> dbEmailAddrs = getEmailAddrHome().findByExample(
                example);
        List<PEmail> emailAddrs = new ArrayList<PEmail>();
        for (EmailAddr e : dbEmailAddrs) {
            emailAddrs.add(emailAddrFactory(e));
        }
        return emailAddrs;
    }

	@Override
	public List<PEmail> getEmailAddrsByPeopleId(Integer id) {
        // Filters on the nested people.peopleId property and returns an empty list when nothing
        // matches.
        List<EmailAddr> dbEmailAddrs = emailAddrHome.createCriteria().add(
        		Restrictions.eq("people.peopleId", id)).list();
        List<PEmail> emailAddrs = new ArrayList<PEmail>();
        for (EmailAddr e : dbEmailAddrs) {
            emailAddrs.add(emailAddrFactory(e));
        }
        return emailAddrs;
	}
    
    /**
     * Converts an EmailAddr database object to the corresponding presentation
     * object.
     *
     * @param e EmailAddr database object.
     *
     * @return PEmail presentation object.
     */
    protected static PEmail emailAddrFactory(EmailAddr e) {
    	// Null in, null out, so a lookup that misses passes null on to the caller.
    	if (e == null)
    		return null;
        // The owner is converted through UserManager.peopleFactory and embedded in the PEmail.
        PPeople user = UserManager.peopleFactory(e.getPeople());
        return new PEmail(e.getEmailId(),
        		e.getPrimaryEmail(),
        		stringToEmailTypeEnum(e.getEmailType()),
        		e.getEmailAddr(),
        		user);
    }
    
    /**
     * Converts from an EmailType enum to the string value
     * as stored in the database
     */
    protected static String emailTypeEnumToString(EmailType emailType) {
    	String typeString;
    	// A switch on a null enum throws NullPointerException, so a null type passed to
    	// createEmailAddr fails here. For example, COMPANY yields "Company", and any constant not
    	// listed falls back to "Work".
    	switch (emailType) {
    	case WORK:
    		typeString = EMAIL_TYPE_WORK;
    		break;
    	case HOME:
    		typeString = EMAIL_TYPE_HOME;
    		break;
    	case COMPANY:
    		typeString = EMAIL_TYPE_COMPANY;
    		break;
    	default:
    		typeString = EMAIL_TYPE_WORK;
    		break;
    	}
    	return typeString;
    }

    /**
     * Converts from a string value to the EmailType enum
     * that it represents
     */
    protected static EmailType stringToEmailTypeEnum(String emailTypeString) {
    	EmailType emailType;
    	// The match is exact and case-sensitive, so "work" throws IllegalArgumentException, and a
    	// null string throws NullPointerException from equals.
    	if (emailTypeString.equals(EMAIL_TYPE_WORK)) {
    		emailType = EmailType.WORK;
    	} else if (emailTypeString.equals(EMAIL_TYPE_HOME)) {
    		emailType = EmailType.HOME;
    	} else if (emailTypeString.equals(EMAIL_TYPE_COMPANY)) {
    		emailType = EmailType.COMPANY;
    	} else {
    		throw new IllegalArgumentException(
    				"Unrecognized email type: " + emailTypeString);
    	}
    	return emailType;
    }
    
    public void setPeopleHome(EntityHome<People> peopleHome) {
        this.peopleHome = peopleHome;
    }

    /**
     * Data methods reach the homes through these getters, so a home set here replaces the one
     * built by createHomeObjects.
     */
    public EntityHome<People> getPeopleHome() {
        return peopleHome;
    }

    public void setPeopleAddressHome(EntityHome<PeopleAddress> peopleAddressHome) {
        this.peopleAddressHome = peopleAddressHome;
    }

    public EntityHome<PeopleAddress> getPeopleAddressHome() {
        return peopleAddressHome;
    }

    public void setAddressHome(EntityHome<Address> addressHome) {
        this.addressHome = addressHome;
    }

    public EntityHome<Address> getAddressHome() {
        return addressHome;
    }

    public void setEmailAddrHome(EntityHome<EmailAddr> emailAddrHome) {
        this.emailAddrHome = emailAddrHome;
    }

    public EntityHome<EmailAddr> getEmailAddrHome() {
        return emailAddrHome;
    }

    /* (non-Javadoc)
     * @see ca.gc.aafc.seqdb.service.SequenceDBManager#getBaseClass()
     */
    @Override
    protected Class getBaseClass() {
        return EmailAddr.class;
    }

}
