/*
 * Declares creation, update, deletion and lookup of people records, with optional address and
 * email records, plus name indexes and filtered counting and paging.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PEmail;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PPeopleAddress;

import java.util.List;
import java.util.Map;

public interface UserManagementI {
	
  public PPeople createUser(String firstName, String lastName);
  
  /**
   * This add and the three-argument updateUser take the person together with a PPeopleAddress and
   * a PEmail.
   */
  public PPeople addUser(PPeople pPeople, PPeopleAddress pPeopleAddress, PEmail pEmail);
  
  public void deleteUser(PPeople pPeople);
  
  public PPeople getUserById(Integer id);

  public List<PPeople> getUserByName(String firstNameStartsWith, String lastNameStartsWith);

  public List<PPeople> getUserByName(String firstNameStartsWith, String startsWith, String city);

  public List<PPeople> getUsers();

  public Map<String, Integer> getIndexNames();

  public Map<String, Integer> getIndexGroupPeople(String startsWith);

  public void updateUser(PPeople pPeople);
  
  public void updateUser(PPeople pPeople, PPeopleAddress pPeopleAddress, PEmail pEmail);
  
  /**
   * Counts and pages each come in two forms, with filters given either as a string-to-string map
   * or as a list of filter units; every form may throw FilterException.
   */
  public int getPPeopleCount(Map<String, String> mapFilters) throws FilterException;

  public int getPPeopleCount(List<FilterUnit> filterUnits) throws FilterException;

  public List<PPeople> getPPeoples(int first, int pageSize, String sortField, int sortOrder, Map<String, String> mapFilters) throws FilterException;

  public List<PPeople> getPPeoples(int first, int pageSize, String sortField, int sortOrder, List<FilterUnit> filterUnits) throws FilterException;
	
}
