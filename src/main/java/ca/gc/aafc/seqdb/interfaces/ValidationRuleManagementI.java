package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.ValidationRule;
import ca.gc.aafc.seqdb.presentation.PValidationRule;

import java.util.List;

public interface ValidationRuleManagementI {
  /**
   * The boolean selects the shallow form, whose tag carries only its id.
   */
  public PValidationRule getPValidationRuleByID(Integer id, boolean shallow);

  /**
   * Takes a tag ID as an Integer, not a PProjectTag.
   */
  public int getPValidationRuleCount(Integer tagId);
  
  public List<PValidationRule> getPValidationRules(Integer tagId);
  
  /**
   * Lookup by tag ID together with a ValidationRule.EntityType.
   */
  public PValidationRule getPValidationRule(Integer tagId, ValidationRule.EntityType type);

  public PValidationRule addValidationRule(PValidationRule validationRule);

  public PValidationRule updateValidationRule(PValidationRule validationRule);

  public void removeValidationRule(Integer id);
  
  /**
   * Runs over all rules. The overload below limits it to one validation rule ID.
   */
  public void validateAll();
  public void validateAll(Integer validationRuleId);
 
}
