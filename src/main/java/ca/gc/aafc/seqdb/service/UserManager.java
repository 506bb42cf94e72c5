package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.presentation.PPeople;

/**
 * Manager for the People class.
 */
public class UserManager {

    /**
     * @return the presentation object of the person, null for null
     */
    public static PPeople peopleFactory(People people) {
        if (people == null) {
            return null;
        }
        // Only the id and the two name parts are carried over to the presentation object.
        PPeople pPeople = new PPeople();
        pPeople.setId(people.getPeopleId());
        pPeople.setFirstName(people.getFirstName());
        pPeople.setLastName(people.getLastName());
        return pPeople;
    }
}
