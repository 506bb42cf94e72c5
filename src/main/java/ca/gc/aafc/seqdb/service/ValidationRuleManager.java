/*
 * Manages validation rules attached to a project tag: it turns rule entities into presentation
 * objects, adds, updates and deletes them, and applies them to the entities linked to that tag. A
 * session factory must be set, through the init constructor or setSessionFactory, before any other
 * call, because that step builds the entity homes every query uses. validateAll picks, for a
 * rule's entity type, the tag links that were never validated or whose entity changed since. It
 * runs validate on each linked entity and stores the result and time on the link. validate reads
 * the rule's "object.property" field names and calls the matching getters by reflection to collect
 * error messages.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.TagFragment;
import ca.gc.aafc.seqdb.entities.TagMixedSpecimen;
import ca.gc.aafc.seqdb.entities.TagSample;
import ca.gc.aafc.seqdb.entities.TagSequence;
import ca.gc.aafc.seqdb.entities.TagSpecimen;
import ca.gc.aafc.seqdb.entities.ValidationField;
import ca.gc.aafc.seqdb.entities.ValidationRule;
import ca.gc.aafc.seqdb.interfaces.TagToEntityLinker;
import ca.gc.aafc.seqdb.interfaces.Taggable;
import ca.gc.aafc.seqdb.interfaces.ValidationRuleManagementI;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PValidationField;
import ca.gc.aafc.seqdb.presentation.PValidationRule;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

/**
 * Manager class for handling validation rules.
 * 
 */
public class ValidationRuleManager extends SequenceDBManager implements ValidationRuleManagementI {
	
	/** logger */
	static final Log LOGGER = LogFactory.getLog(ValidationRuleManager.class);

	/**
	 * These homes stay null until setSessionFactory runs createHomeObject, and every query and
	 * save below goes through them.
	 */
	private EntityHome<ValidationRule> validationRuleHome;
	private EntityHome<ProjectTag> tagHome;
	private EntityHome<TagSpecimen> tagSpecimenHome;
	private EntityHome<TagMixedSpecimen> tagMixedSpecimenHome;
	private EntityHome<TagSample> tagSampleHome;
	private EntityHome<TagSequence> tagSequenceHome;
	private EntityHome<TagFragment> tagFragmentHome;

	/**
	 * Create a ValidationRuleManager instance with its own (test) session factory.
	 */
	public ValidationRuleManager() {
		// The no-argument form always builds its own test session factory through init.
		this(true);
	}

	/**
	 * Create a ValidationRuleManager instance.
	 * @param init if true, set up its own (test) session factory
	 */
	public ValidationRuleManager(boolean init) {
		// With false, the caller must call setSessionFactory before anything else, or the null
		// homes make every method fail.
		if (init) {
			init();
		}
	}

	/**
	 * Utility method to create the EntityHome object
	 */
	private void createHomeObject() {
		// Each call builds fresh homes, so setting a new factory replaces all of them together
		// rather than leaving some on the old one.
		this.validationRuleHome = new EntityHome<>(new ValidationRule());
		this.tagHome = new EntityHome<>(new ProjectTag());
		this.tagSpecimenHome = new EntityHome<>(new TagSpecimen());
		this.tagMixedSpecimenHome = new EntityHome<>(new TagMixedSpecimen());
		this.tagSampleHome = new EntityHome<>(new TagSample());
		this.tagSequenceHome = new EntityHome<>(new TagSequence());
		this.tagFragmentHome = new EntityHome<>(new TagFragment());
		
		// All homes share the one factory in fact, so the rule, tag and tag-link work here runs
		// against the same database.
		this.validationRuleHome.setSessionFactory(fact);
		this.tagHome.setSessionFactory(fact);
		this.tagSpecimenHome.setSessionFactory(fact);
		this.tagMixedSpecimenHome.setSessionFactory(fact);
		this.tagSampleHome.setSessionFactory(fact);
		this.tagSequenceHome.setSessionFactory(fact);
		this.tagFragmentHome.setSessionFactory(fact);
	}


	/**
	 * Instantiate object, with its own session factory.
	 */
	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());
	}

	/**
	 * Set the session factory to use for all services managed by this controller.
	 * @param sessionFactory the session factory
	 */
	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// fact is assigned first because createHomeObject reads it when wiring the homes.
		fact = sessionFactory;
		createHomeObject();
	}
	
	/**
	 * Build the presentation object for a validation rule, including its full tag.
	 * 
	 * @param validationRule the validation rule, may be null
	 * @return the presentation object, or null if the rule is null
	 */
	public PValidationRule pValidationRuleFactory(ValidationRule validationRule) { 
		if (validationRule == null) {
			return null;
		}

		// Each field's name, requirement and pattern are copied into a new presentation field,
		// keeping the rule's field order.
		List<PValidationField> pValidationFields = new ArrayList<PValidationField>();
		for (ValidationField validationField : validationRule.getValidationFields()){
			pValidationFields.add(new PValidationField(validationField.getFieldName(), validationField.getRequirement(), validationField.getPattern()));
		}

		// The full tag comes from TagManager.pTagFactory, unlike the shallow factory, which builds
		// a tag holding only its id.
		PProjectTag tag = TagManager.pTagFactory(validationRule.getTag());
		
		return new PValidationRule(validationRule.getId(),validationRule.getEntity(),pValidationFields, tag);
	}
	
	
	/**
	 * Similar to pValidationRuleFactory but not recurse any links except for the tag_id.
	 * 
	 * @param validationRule
	 * @return
	 */
	public static PValidationRule pValidationRuleShallowFactory(ValidationRule validationRule ) { 
		if (validationRule == null) {
			return null;
		}
		List<PValidationField> pValidationFields = new ArrayList<PValidationField>();
		for (ValidationField validationField : validationRule.getValidationFields()){
			pValidationFields.add(new PValidationField(validationField.getFieldName(), validationField.getRequirement(), validationField.getPattern()));
		}
		
		// The tag stays null when the rule has none; otherwise only the tag id is filled, so no
		// further links are loaded.
		PProjectTag tag = null;
		
		if (validationRule.getTag() != null){
			tag = new PProjectTag();
			tag.setTagId(validationRule.getTag().getTagId());
		}

		return new PValidationRule(validationRule.getId(),validationRule.getEntity(),pValidationFields, tag);
	}
	
	@Override
	public PValidationRule getPValidationRuleByID(Integer id, boolean shallow){
		
		// An id with no stored rule gives null, whichever form is asked for.
		ValidationRule validationRule = validationRuleHome.findById(id);
		
		if (validationRule == null) {
			return null;
		}
		
		if (shallow) return pValidationRuleShallowFactory(validationRule) ;

		return pValidationRuleFactory(validationRule) ;
	}
	
	

	@Override
	public int getPValidationRuleCount(Integer tagId) {
		// The rowCount projection makes the query return a single Long count, which is narrowed to
		// int.
		Criteria criteria  = this.validationRuleHome.createCriteria();
		criteria.setProjection(Projections.rowCount());
		criteria.add(Restrictions.eq("tag.tagId", tagId));
		
		return ((Long)criteria.uniqueResult()).intValue();
	}

	@Override
	public List<PValidationRule> getPValidationRules(Integer tagId) {
		Criteria criteria  = this.validationRuleHome.createCriteria();
		criteria.add(Restrictions.eq("tag.tagId", tagId));

		// DISTINCT_ROOT_ENTITY merges repeated root rows into one, so each rule is converted once.
		criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		List<PValidationRule> pValidationRules = new ArrayList<PValidationRule>();
		for (Object s : criteria.list()) {
			pValidationRules.add(pValidationRuleFactory((ValidationRule) s));
		}

		return pValidationRules;
	}

	@Override
	public PValidationRule getPValidationRule(Integer tagId, ValidationRule.EntityType type) {
		Criteria criteria  = this.validationRuleHome.createCriteria();
		criteria.add(Restrictions.eq("tag.tagId", tagId));
		criteria.add(Restrictions.eq("entity", type));
				
		// uniqueResult gives null when no rule matches, and the factory then returns null; more
		// than one match for the tag and type makes Hibernate throw.
		return pValidationRuleFactory((ValidationRule) criteria.uniqueResult());
	}

	@Override
	public PValidationRule addValidationRule(PValidationRule pValidationRule) {

		ValidationRule validationRule = new ValidationRule();
		validationRule.setEntity(pValidationRule.getEntity());
		// The input must carry a tag. Only its id is used, to load the stored ProjectTag, so other
		// tag values in the input are ignored.
		validationRule.setTag(tagHome.findById(pValidationRule.getTag().getTagId()));

		List<ValidationField> validationFields = new ArrayList<ValidationField>();
		for (PValidationField pValidationField : pValidationRule.getValidationFields()) {
			// Each new field points back to the new rule, so it is stored under that rule.
			ValidationField validationField = new ValidationField(validationRule, pValidationField.getFieldName(), pValidationField.getRequirement(), pValidationField.getPattern());
			validationFields.add(validationField);
		}

		validationRule.setValidationFields(validationFields);

		// The result is built from the persisted entity, so it carries the rule's stored id.
		validationRuleHome.persist(validationRule);
		return pValidationRuleFactory(validationRule);
	}

	@Override
	public PValidationRule updateValidationRule(PValidationRule pValidationRule) {
		// The rule must exist. Only its fields are replaced, and the entity type and tag in the
		// input are ignored.
		ValidationRule validationRule = validationRuleHome.findById(pValidationRule.getId());
		// The existing list is cleared and saved, then refilled in place, so the rule ends up with
		// exactly the submitted fields and none of the old ones.
		validationRule.getValidationFields().clear();
		validationRuleHome.attachDirty(validationRule);
		
		List<ValidationField> validationFields = validationRule.getValidationFields();
		for (PValidationField pValidationField : pValidationRule.getValidationFields()) {
			ValidationField validationField = new ValidationField(validationRule, pValidationField.getFieldName(), pValidationField.getRequirement(), pValidationField.getPattern());
			validationFields.add(validationField);
		}
		
		validationRuleHome.attachDirty(validationRule);
		return pValidationRuleFactory(validationRule);
	}

	@Override
	public void removeValidationRule(Integer validationRuleId) {
		// The rule is loaded by id first, and that loaded instance is passed to delete.
		ValidationRule validationRule = validationRuleHome.findById(validationRuleId);
		validationRuleHome.delete(validationRule);
	}

	@Override
	public void validateAll(){
		//Find all validation rules
		List<Integer> ids = validationRuleHome.createCriteria().setProjection(Projections.id()).list();
		// Each rule is checked by its own call, so each runs its own query and saves its own
		// links.
		ids.forEach(id -> validateAll(id));
	}
	
	@Override
	public void validateAll(Integer validationRuleId) {
		// The rule must exist and have a tag, because every case below filters links by that tag's
		// id. An entity type with no case here leaves all links unchanged.
		ValidationRule validationRule = validationRuleHome.findById(validationRuleId);

		// Only tag links never validated (null lastModified) or whose entity or a related record
		// changed at or after the last validation are selected. The related records are left
		// joins, so an entity without some of them is selected too.
		switch (validationRule.getEntity()) {
		case SPECIMEN:
			// Example: a link validated at 10:00 whose specimen's host changed at 10:05 is picked
			// up, since 10:05 is at or after 10:00. If none of these records changed, the link is
			// skipped.
			List<TagSpecimen> tagSpecimens = tagSpecimenHome.createCriteria()
				.add(Restrictions.eq("tag.tagId", validationRule.getTag().getTagId()))
				.createAlias("specimen", "specimen")
				.createAlias("specimen.collectionInfo", "collectionInfo", JoinType.LEFT_OUTER_JOIN)
				.createAlias("specimen.identification", "identification", JoinType.LEFT_OUTER_JOIN)
				.createAlias("specimen.fungalInfo", "fungalInfo", JoinType.LEFT_OUTER_JOIN)
				.createAlias("specimen.host", "host", JoinType.LEFT_OUTER_JOIN)
				.createAlias("specimen.mixsSpecification", "mixsSpecification", JoinType.LEFT_OUTER_JOIN)
				.add(Restrictions.or(
					Restrictions.isNull("lastModified"),
					Restrictions.geProperty("specimen.lastModified","lastModified"),
					Restrictions.geProperty("collectionInfo.lastModified","lastModified"),
					Restrictions.geProperty("identification.lastModified", "lastModified"),
					Restrictions.geProperty("fungalInfo.lastModified", "lastModified"),
					Restrictions.geProperty("host.lastModified", "lastModified"),
					Restrictions.geProperty("mixsSpecification.lastModified", "lastModified")
				))
				.list();
			
			for (TagSpecimen tagSpecimen : tagSpecimens) {
				List<String> errorList = validate(tagSpecimen.getSpecimen(), validationRule);
				// A link is marked valid only when validate returns no messages. Its time is reset
				// either way, so unchanged entities are not checked again.
				updateTagEntityLinker(tagSpecimen, errorList.isEmpty(), tagSpecimenHome);
			}
			break;
		case MIXED_SPECIMEN:
			// Mixed specimens are also checked again when their collection info or MIxS
			// specification changes.
			List<TagMixedSpecimen> tagMixedSpecimens = tagMixedSpecimenHome.createCriteria()
				.add(Restrictions.eq("tag.tagId", validationRule.getTag().getTagId()))
				.createAlias("mixedSpecimen", "mixedSpecimen")
				.createAlias("mixedSpecimen.collectionInfo", "collectionInfo", JoinType.LEFT_OUTER_JOIN)
				.createAlias("mixedSpecimen.mixsSpecification", "mixsSpecification", JoinType.LEFT_OUTER_JOIN)
				.add(Restrictions.or(
					Restrictions.isNull("lastModified"),
					Restrictions.geProperty("mixedSpecimen.lastModified","lastModified"),
					Restrictions.geProperty("collectionInfo.lastModified","lastModified"),
					Restrictions.geProperty("mixsSpecification.lastModified", "lastModified")
				))
				.list();
			
			for (TagMixedSpecimen tagMixedSpecimen : tagMixedSpecimens) {
				List<String> errorList = validate(tagMixedSpecimen.getMixedSpecimen(), validationRule);
				updateTagEntityLinker(tagMixedSpecimen, errorList.isEmpty(), tagMixedSpecimenHome);
			}
			break;
		case SAMPLE:
			// Samples, sequences and fragments are checked again only when the linked record
			// itself changes.
			List<TagSample> tagSamples = tagSampleHome.createCriteria()
				.add(Restrictions.eq("tag.tagId", validationRule.getTag().getTagId()))
				.createAlias("sample", "sample")
				.add(Restrictions.or(
					Restrictions.isNull("lastModified"),
					Restrictions.geProperty("sample.lastModified","lastModified")
				))
				.list();
			
			for (TagSample tagSample : tagSamples) {
				List<String> errorList = validate(tagSample.getSample(), validationRule);
				updateTagEntityLinker(tagSample, errorList.isEmpty(), tagSampleHome);
			}
			break;
		case SEQUENCE:
			List<TagSequence> tagSequences = tagSequenceHome.createCriteria()
				.add(Restrictions.eq("tag.tagId", validationRule.getTag().getTagId()))
				.createAlias("sequence", "sequence")
				.add(Restrictions.or(
					Restrictions.isNull("lastModified"),
					Restrictions.geProperty("sequence.lastModified","lastModified")
				))
				.list();
			
			for (TagSequence tagSequence : tagSequences) {
				List<String> errorList = validate(tagSequence.getSequence(), validationRule);
				updateTagEntityLinker(tagSequence, errorList.isEmpty(), tagSequenceHome);
			}
			break;
		case FRAGMENT:
			List<TagFragment> tagFragments = tagFragmentHome.createCriteria()
				.add(Restrictions.eq("tag.tagId", validationRule.getTag().getTagId()))
				.createAlias("fragment", "fragment")
				.add(Restrictions.or(
					Restrictions.isNull("lastModified"),
					Restrictions.geProperty("fragment.lastModified","lastModified")
				))
				.list();
			
			for (TagFragment tagFragment : tagFragments) {
				List<String> errorList = validate(tagFragment.getFragment(), validationRule);
				updateTagEntityLinker(tagFragment, errorList.isEmpty(), tagFragmentHome);
			}
			break;
		}
	}

	/**
	 * Check an entity against each field of a validation rule.
	 * 
	 * @param entity - the object to validate
	 * @param validationRule the rule to apply
	 * @return the list of error messages, empty if the entity is valid
	 */
	public static List<String> validate(Taggable entity, ValidationRule validationRule){
		// Messages build up over all fields. A field whose getters cannot be reached is logged and
		// skipped, and it adds no message.
		ArrayList<String> errorList = new ArrayList<String>();

		for (ValidationField validationField : validationRule.getValidationFields()) {
			try {
				//get the entity object based on the field name and validation rule entity
				Object validationEntity = entity;
				// The part before the first dot names the object. Example: "host.name" on a rule
				// whose entity property is not "host" calls getHost() on the entity. A name equal
				// to the rule entity's property name uses the entity itself.
				String entityName = validationField.getFieldName().split("\\.")[0];
				if (!entityName.equals(validationRule.getEntity().getPropertyName())) {
					// getDeclaredMethod finds only methods declared on the entity's own class, not
					// inherited ones. A missing getter throws NoSuchMethodException, which is
					// caught below.
					validationEntity = entity.getClass().getDeclaredMethod("get" + Character.toUpperCase(entityName.charAt(0)) + entityName.substring(1)).invoke(entity);
				}

				//If the validationEntity is null, just validate that the requirement passes
				if (validationEntity == null) {
					// A missing related object fails only a field that is required for creation; a
					// field required by project end adds no message here.
					if (validationField.getRequirement() == ValidationField.Requirements.REQUIRED_FOR_CREATION) {
						errorList.add(validationField.getFieldName() + " is a required field");
					}
					
				} else {
					//get the property
					String getterMethod = validationField.getFieldName().split("\\.")[1];

					// This follows JavaBeans getter naming: "startDate" has a lowercase second
					// letter and becomes "getStartDate", while "aNumber" has an uppercase second
					// letter and becomes "getaNumber".
					if (!Character.isUpperCase(getterMethod.charAt(1))) {
						getterMethod = "get" + Character.toUpperCase(getterMethod.charAt(0)) + getterMethod.substring(1);
					} else {
						getterMethod = "get" + getterMethod;
					}
					
					Object fieldValue = validationEntity.getClass().getDeclaredMethod(getterMethod).invoke(validationEntity);
					
					// Both null and an empty string count as missing.
					if ( (fieldValue == null || fieldValue.equals("")) && (validationField.getRequirement() == ValidationField.Requirements.REQUIRED_FOR_CREATION) ) {
						errorList.add(validationField.getFieldName() + " is a required field");
					}
					
					if ( (fieldValue == null || fieldValue.equals("")) && (validationField.getRequirement() == ValidationField.Requirements.REQUIRED_FOR_PROJECT_END) ) {
						errorList.add(validationField.getFieldName() + " is a required by the end of the project");
					}
					
					// Patterns apply only to non-empty String values and non-empty patterns.
					// String.matches needs the whole value to match, so "[A-Z]+" accepts "ABC" but
					// rejects "AB1".
					if ( (fieldValue != null && !fieldValue.equals(""))
						&& (validationField.getPattern() != null && !validationField.getPattern().equals(""))
						&& fieldValue instanceof String
						&& !((String) fieldValue).matches(validationField.getPattern())) {
							errorList.add(validationField.getFieldName() + " must be in the following format: " + validationField.getPattern());
					}
				}
			} catch (NoSuchMethodException
					| SecurityException
					| IllegalAccessException
					| IllegalArgumentException
					| InvocationTargetException e) {
				// Reflection failures are logged at info level only, so a field name that does not
				// resolve quietly stops checking that field.
				LOGGER.info("Error applying validation rule for field " + validationField.getFieldName());
				LOGGER.info(e.getMessage());
			}
		}

		return errorList;
	}

	/**
	 * Store the validation result and the validation time on a tag link.
	 * 
	 * @param tagToEntityLinker the tag link to update
	 * @param valid whether the linked entity passed validation
	 * @param entityHome the home used to save the tag link
	 */
	public void updateTagEntityLinker(TagToEntityLinker tagToEntityLinker, boolean valid, EntityHome entityHome) {
		// The stamp is the current time. Since validateAll only selects records modified at or
		// after it, later runs skip this link until something changes.
		tagToEntityLinker.setValid(valid);
		tagToEntityLinker.setLastModified(new Timestamp(System.currentTimeMillis()));
		entityHome.attachDirty(tagToEntityLinker);
	}
	
	@Override
	protected Class getBaseClass() {
		return ValidationRule.class;
	}

}
