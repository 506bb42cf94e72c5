package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.OrderBySqlFormula;
import ca.gc.aafc.seqdb.SeqDBUtils;
import ca.gc.aafc.seqdb.entities.EntityMetaData;
import ca.gc.aafc.seqdb.entities.Identification;
import ca.gc.aafc.seqdb.entities.Taxon;
import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterGroup;
import ca.gc.aafc.seqdb.filters.FilterUnit;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.metamodel.EntityType;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.NullPrecedence;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class SequenceDBManager {
    protected final Log LOGGER = LogFactory.getLog(getClass());

    /* Session factory kept for the unit tests only; it is injected as if
     * it were the live session factory. It should NOT be used in the
     * webapp build and should be removed from all code.
     */
    @Deprecated
    private static SessionFactory testSessionFactory = null;

    protected SessionFactory fact;
    protected EntityManagerFactory entityManagerFactory;
    protected EntityMetaData entityMetaData;

    @Deprecated
    protected SessionFactory createOrGetTestSessionFactory()
    {
      return testSessionFactory;
    }

    @Deprecated
    protected static SessionFactory staticCreateOrGetTestSessionFactory()
    {
      return testSessionFactory;
    }

    /**
     * 
     * @param sortColumn
     * @param sortOrder is 0 for none, 1 for asc, 2 for desc
     * @param filters
     * @param criteria
     * @return the aliases created for sorting
     */
    @Deprecated
    protected List<String> addSortAndFilterCriteria(String sortColumn, int sortOrder,
        Map<String, String> filters, Criteria criteria) throws FilterException {

      List<String> aliases = new ArrayList<String>();
      createFilterCriteria(filters, criteria,
          createSortCriteria(sortColumn, sortOrder, criteria, null,aliases));
      return aliases;
    }

    /**
     * Turns a dotted sort path into left outer joins plus a single order on the last segment. With
     * root alias "this" and the path "a.b.c", the aliases "a" (joined as a) and "a.b" (joined as
     * b) are created and the order is on "b.c". Every alias created is added to the aliases list.
     * This method always returns null.
     */
    private Map<String, Criteria> createSortCriteria(String sortColumnPath,
        int sortOrder, Criteria criteria, List<FilterUnit> filters,
        List<String> aliases) {

      if(StringUtils.isBlank(sortColumnPath))
        return null;

      String[] aliasPath
              = ArrayUtils.addAll(
                      new String[] {criteria.getAlias()}, sortColumnPath.split(
                              "\\."));

      String sortTable = criteria.getAlias();

      for (int i = 0; i < aliasPath.length - 2; i++) {
        // The "this." prefix is removed so that joins off the root criteria use bare property
        // names.
        String alias = String.format("%s.%s", sortTable, aliasPath[i + 1]).replace("this.","");
        sortTable = aliasPath[i + 1];
        criteria.createAlias(alias, sortTable, JoinType.LEFT_OUTER_JOIN);
        aliases.add(alias);
      }

      String sortProperty = String.format("%s.%s", sortTable,
              aliasPath[aliasPath.length - 1]);
      // The list-position order is added before the column order, so it takes precedence when it
      // applies.
      specialCaseSortCriteria(criteria, sortColumnPath, sortOrder, filters);

      // sortOrder 1 sorts ascending with nulls first and 2 sorts descending with nulls last, so
      // nulls come first both ways. Any other value adds no column order.
      if (sortOrder == 1) {
        criteria.addOrder(
                Order.asc(sortProperty).nulls(NullPrecedence.FIRST));
      }
      else if (sortOrder == 2) {
        criteria.addOrder(
                Order.desc(sortProperty).nulls(NullPrecedence.LAST));
      }

      return null;
    }

    private void specialCaseSortCriteria(Criteria sortCriteria,
            String sortProperty, int sortOrder, List<FilterUnit> filters) {

      Boolean hasSampleListFilter = false;

      if(filters != null){

        String defaultSampleSortProperty = "sampleId";
        String listSortSql = generateCustomSortingSql(filters);

        // Any result other than the bare "case" means a list filter was found and the CASE
        // expression has branches.
        if (!listSortSql.equals("case")) {
          hasSampleListFilter = true;
        }
        // The list ordering only replaces the default "sampleId" sort. In that case the rows are
        // ordered by the list position of their "name".
        if (hasSampleListFilter == true
                && sortProperty.equals(defaultSampleSortProperty)) {
          sortProperty = "name";
          sortCriteria.addOrder(
                  OrderBySqlFormula.asc(listSortSql, Property.forName(
                                  sortProperty)));
        }
      }
    }

    /**
     * Builds an SQL CASE expression that ranks rows by their position in a "name#list" or
     * "Sample#nameAndVersion#list" filter value. With no such filter it returns the bare string
     * "case", which callers use to detect that there is nothing to sort by. The %s and {alias}
     * placeholders stay unfilled so the formula can supply the column and table. For example, a
     * value of "A,B" gives "case when %s = 'A' then 1 when %s = 'B' then 2 end".
     */
    private String generateCustomSortingSql(List<FilterUnit> filters){

      Object filterValues = null;
      String listSortSql = "case";
      String[] valuesList = null;
      for(int i=0;i<filters.size();i++){
        Map<String,Object> filterDetails = filters.get(i).toMap();
        if (filterDetails.containsValue("name#list") || filterDetails.containsValue("Sample#nameAndVersion#list")){
          filterValues = filterDetails.get("value").toString();
          List<Object> filterList = Arrays.asList(filterValues);
          List<String> stringList = new ArrayList<>();
          for (Object filter : filterList) {
            stringList.add(String.valueOf(filter));
            valuesList = stringList.get(0).split(",");
          }

          // single quotes are doubled so the values stay SQL string literals
          if(filterDetails.containsValue("name#list")){
            for (int j = 1; j < valuesList.length+1; j++) {
              listSortSql = listSortSql + " when %s = '" + valuesList[j-1].trim().replace("'", "''") + "' then "+ j ;
            }
            listSortSql = listSortSql + " end";
          }
          else if(filterDetails.containsValue("Sample#nameAndVersion#list")){
            List<String> nameList = new ArrayList<>();
            List<String> versionList = new ArrayList<>();

            for(int j=0;j<valuesList.length;j++) {
              // Splits each entry where a digit is followed by a non-digit, so "X12b" becomes name
              // "X12" and version "b". An entry without such a boundary has an empty version.
              String[] nameWithVersionList = valuesList[j].split("(?<=\\d)(?=\\D)");
              nameList.add(nameWithVersionList[0]);
              versionList.add(nameWithVersionList.length > 1 ? nameWithVersionList[1] : "");
            }
            for (int j = 1; j < valuesList.length+1; j++) {
              listSortSql = listSortSql + " WHEN %s = '" + nameList.get(j-1).trim().replace("'", "''") + "' AND {alias}.Version = '" + versionList.get(j-1).trim().replace("'", "''") + "' THEN "+ j;
            }
            listSortSql = listSortSql + " end";
          }

        }

      }
      return listSortSql;
    }

    /**
     * Converts each string value to the type of the field it names before filtering. A "%" is
     * stripped from date, integer and boolean values, but string values keep theirs for the ilike
     * match. Null or empty values are skipped. Any parse or lookup failure is rethrown as a
     * FilterException.
     */
    protected void createFilterCriteria(Map<String, String> filters,
            Criteria criteria, Map<String, Criteria> criterias)
            throws FilterException {
      if (filters == null || filters.size() == 0) {
        return;
      }
      
      for (String filter : filters.keySet()) {
        Object value = filters.get(filter);
        if (value == null
                || value.toString().isEmpty()) {
          continue;
        }
        LOGGER.debug("Creating filter for: " + filter + " with value "
                + "\"" + value + "\"");
        try {
          if (isDate(filter) && value != null) {
            value = ((String) value).replace("%", "");
            value = SeqDBUtils.parseDate((String) value);
          }
          else if (isInteger(filter) && value != null) {
            value = ((String) value).replace("%", "");
            value = Integer.parseInt((String) value);
          }
          else if (isBoolean(filter) && value != null) {
            value = ((String) value).replace("%", "");
            value = Boolean.parseBoolean((String) value);
          }
          else if (isString(filter)) {
            // Already a string value, no need to do anything.
          }
          else {
            throw new IllegalArgumentException("Attribute is not a supported "
                    + "type: " + filter);
          }
        }
        catch (Throwable e) {
          throw new FilterException(e);
        }

        if (filter.contains(".") && value != null && !value.toString().isEmpty()) {
          // values that were previously strings and have been converted now have their % removed at this point
          createFilterSubCriteria(null, filter, value, criteria, criterias);
        }
        else {
          // values that were previously strings and have been converted now have their % removed at this point
          createFilterCriteria(null, filter, value, criteria, criterias);
        }
      }      
    }
    
    /**
     * Convert sequences filter expressed as 'xx.yy.zz' to
     * "xx in (select id from zz where zz.yy in (select id from yy where yy.xx ilike '${VALUE}'))"
     * @param path
     * @param filter
     * @param value
     * @param criteria
     * @param criterias
     * @throws FilterException 
     */
    private void createFilterSubCriteria (String path, String filter,
            Object value, Criteria criteria, Map<String, Criteria> criterias)
            throws FilterException {
      if (value == null
              || (value instanceof String
              && ((String) value).length() == 0)) {
        //Did not create filter for empty string.
        return;
      }
      
      if (filter.contains(".")) {
        // The metadata is created lazily on first use, so entityManagerFactory must already be set
        // by then.
        if (entityMetaData == null) {
          entityMetaData = new EntityMetaData(entityManagerFactory); 
        }
        
        String[] entities = filter.split("\\.");
        String rootColumn = entities[entities.length - 1];
        String rootTable = entities[entities.length - 2];
        EntityType<?> rootTableMetadata = entityMetaData.getEntityByEntityName(rootTable);
        List parentCriteriaResults = new ArrayList();
        
        String parentIdCol = rootTableMetadata.getId(Serializable.class).getName();
        String parentTable = rootTable;
        
        // If the filtered column is the id itself, the value is used directly as the id list and
        // no query is run.
        if (rootColumn.equalsIgnoreCase(rootTableMetadata.getId(Serializable.class).getName())) {
          parentCriteriaResults.add(value);
        }
        else {
          Criteria rootCriteria = entityMetaData.createCriteriaFromEntityName(rootTable);
          rootCriteria.setProjection(Projections.id());
          rootCriteria.add(Restrictions.ilike(rootColumn, value));
          parentCriteriaResults = rootCriteria.list();          
        }

        int j = 1;
        LOGGER.debug("#1 select id from " + rootTable + " where " + rootColumn + " ilike '" + value + "'");
        LOGGER.debug(rootTable + " results = " + parentCriteriaResults);
        for (int i = entities.length - 3; i >= 0; i--)  {
          String table = entities[i];
          
          Criteria subCriteria = entityMetaData.createCriteriaFromEntityName(table);
          subCriteria.setProjection(Projections.id());
          // Restrictions.in cannot take an empty list. When no ids were found, isNull and
          // isNotNull are added together on the same column so that the step matches no rows.
          if (parentCriteriaResults.size() > 0) {
            subCriteria.add(Restrictions.in(parentTable + "." + parentIdCol, parentCriteriaResults));
            parentCriteriaResults = subCriteria.list();
          }
          else {
            subCriteria.add(Restrictions.isNull(parentTable + "." + parentIdCol));
            subCriteria.add(Restrictions.isNotNull(parentTable + "." + parentIdCol));
          }
          LOGGER.debug("#" + (j+1) + " select id from " + table + " where id in (results from #" + j + ")");
          LOGGER.debug(table + " results = " + parentCriteriaResults);
          
          // The next level up is joined on this table's id, so the id column and table are
          // advanced after the query.
          EntityType<?> subTableMetadata = entityMetaData.getEntityByEntityName(table);
          parentIdCol = subTableMetadata.getId(Serializable.class).getName();
          parentTable = table;

          j++;
        }
        
        // The same empty-list rule applies to the outer criteria: an empty chain filters out every
        // row.
        if (parentCriteriaResults.size() > 0) {
          criteria.add(Restrictions.in(parentTable + "." + parentIdCol, parentCriteriaResults)); 
        }
        else {
          criteria.add(Restrictions.isNull(parentTable + "." + parentIdCol));          
          criteria.add(Restrictions.isNotNull(parentTable + "." + parentIdCol));          
        }
      }
    }    
    
    /**
     * Walks a dotted filter one segment at a time, creating an inner-join sub-criteria per entity.
     * Sub-criteria are cached in criterias by their accumulated path, such as "a" and then "a.b",
     * so repeated filters reuse the same join rather than joining again.
     */
    private void createFilterCriteria(String path, String filter,
            Object value, Criteria criteria, Map<String, Criteria> criterias)
            throws FilterException {

      if (value == null
              || (value instanceof String
              && ((String) value).length() == 0)) {
        //Did not create filter for empty string.
        return;
      }

      if (filter.contains(".")) {
        String entity = filter.substring(0, filter.indexOf("."));
        String remainder = filter.substring(filter.indexOf(".") + 1);
        String key;
        if (path == null) {
          key = entity;
        }
        else {
          key = path + "." + entity;
        }

        if (criterias.containsKey(key)) {
          criteria = criterias.get(key);
        }
        else {
          LOGGER.debug("Creating inner join with entity \"" + entity + "\"");
          criteria = criteria.createCriteria(entity);
          criterias.put(key, criteria);
        }
        createFilterCriteria(key, remainder, value, criteria, criterias);
      }
      else {
        LOGGER.debug("Creating criteria: " + criteria + " " + filter + " "
                + value);
        criteria.add(Restrictions.ilike(filter, value));                
      }
    }
    
    /**
     * Intermediate segments are resolved only through fields declared on each class, while the
     * last segment also searches superclasses through getField. An unknown name throws
     * NoSuchFieldException. Only java.sql.Date counts as a date here.
     */
    private boolean isDate(String fullAttribute)
            throws SecurityException, NoSuchFieldException {
      Class clazz = getBaseClass();
      
      //Its possible that the field didn't rely on manual sub fields, so it's 
      //possible that our filter string needs to be split up a bit.
      String[] parts = fullAttribute.split("\\.");
      LOGGER.debug("fullAttribute is: " + fullAttribute
              + " part.length is: " + parts.length);
      if (parts.length == 0) {
        return false;
      }
      
      for (int i = 0; i < parts.length - 1; i++) {
        clazz = clazz.getDeclaredField(parts[i]).getType();
      }
      
      Class type = null;
      Field field = getField(clazz, parts[parts.length - 1]);
      if (field != null) {
        type = field.getType();
        LOGGER.debug("type is: " + type);
        if (type.equals(Date.class)) {
          return true;
        }
        else {
          return false;
        }
      }
      else {
        throw new NoSuchFieldException(fullAttribute);
      }      
      
    }
    
    
    /**
     * The same path resolution as isDate; both int and Integer fields qualify.
     */
    private boolean isInteger(String fullAttribute)
            throws SecurityException, NoSuchFieldException {
      Class clazz = getBaseClass();

      //Its possible that the field didn't rely on manual sub fields, so it's 
      //possible that our filter string needs to be split up a bit.
      String[] parts = fullAttribute.split("\\.");
      LOGGER.debug("fullAttributre is: " + fullAttribute
              + " part.length is: " + parts.length);
      if (parts.length == 0) {
        return false;
      }
      
      for (int i = 0; i < parts.length - 1; i++) {
        clazz = clazz.getDeclaredField(parts[i]).getType();
      }
      
      Class type = null;
      Field field = getField(clazz, parts[parts.length - 1]);
      if (field != null) {
        type = field.getType();
        LOGGER.debug("type is: " + type);
        if (type.equals(int.class) || type.equals(Integer.class)) {
          return true;
        }
        else {
          return false;
        }
      }
      else {
        throw new NoSuchFieldException(fullAttribute);
      }      
      
    }    
    

    /**
     * The same path resolution as isDate; both boolean and Boolean fields qualify.
     */
    private boolean isBoolean(String fullAttribute)
            throws SecurityException, NoSuchFieldException {
      Class clazz = getBaseClass();

      //Its possible that the field didn't rely on manual sub fields, so it's 
      //possible that our filter string needs to be split up a bit.      
      String[] parts = fullAttribute.split("\\.");
      LOGGER.debug("fullAttributre is: " + fullAttribute
              + " part.length is: " + parts.length);
      if (parts.length == 0) {
        return false;
      }
      
      for (int i = 0; i < parts.length - 1; i++) {
        clazz = clazz.getDeclaredField(parts[i]).getType();
      }
      
      Class type = null;
      Field field = getField(clazz, parts[parts.length - 1]);
      if (field != null) {
        type = field.getType();
        LOGGER.debug("type is: " + type);
        if (type.equals(boolean.class) || type.equals(Boolean.class)) {
          return true;
        }
        else {
          return false;
        }
      }
      else {
        throw new NoSuchFieldException(fullAttribute);
      }      
      
    }    

    /**
     * The same path resolution as isDate; only fields typed exactly String qualify.
     */
    private boolean isString(String fullAttribute)
            throws SecurityException, NoSuchFieldException {
      Class clazz = getBaseClass();

      //Its possible that the field didn't rely on manual sub fields, so it's 
      //possible that our filter string needs to be split up a bit.      
      String[] parts = fullAttribute.split("\\.");
      LOGGER.debug("fullAttributre is: " + fullAttribute
              + " part.length is: " + parts.length);
      if (parts.length == 0) {
        return false;
      }
      
      for (int i = 0; i < parts.length - 1; i++) {
        clazz = clazz.getDeclaredField(parts[i]).getType();
      }
      
      Class type = null;
      Field field = getField(clazz, parts[parts.length - 1]);
      if (field != null) {
        type = field.getType();
        LOGGER.debug("type is: " + type);
        if (type.equals(String.class)) {
          return true;
        }
        else {
          return false;
        }
      }
      else {
        throw new NoSuchFieldException(fullAttribute);
      }      
      
    }    
     
    
    /**
     * Searches the class and then each superclass in turn. It returns null rather than throwing
     * when no class declares the field.
     */
    private static Field getField(Class<?> clazz, String fieldName) {
      Field field = null;
      try {
        field = clazz.getDeclaredField(fieldName);
      }
      catch (NoSuchFieldException e) {
      }
      if (field == null && clazz.getSuperclass() != null) {
        field = getField(clazz.getSuperclass(), fieldName);
      }
      return field;
    }    
    
    /**
     * Each row is expected to be an Object array of a String label and a Long count. A null label
     * is stored under "No Data".
     */
    protected Map<String, Long> generateReturnMap(List results) {

        Iterator it = results.iterator();
        Map map = new HashMap();
        while (it.hasNext()) {
            Object row[] = (Object[]) it.next();
            if (row[0] == null) {
                map.put("No Data", (Long) row[1]);
            } else{
                LOGGER.debug("row[0] is : " + (String) row[0] + "\t row[1] is: " + row[1]);
                map.put((String) row[0], (Long) row[1]);
            }
        }

        return map;

    }

  /**
   * Convenience method that invokes createSortCriteria and createFilterCriteria
   * and outputs a list of the aliases from createSortCriteria
   * @param sortColumn
   * @param sortOrder
   * @param filters
   * @param criteria
   * @return the aliases created for sorting
   * @throws FilterException 
   */
  protected List<String> addSortAndFilterCriteria(String sortColumn, 
      int sortOrder, List<FilterUnit> filters, Criteria criteria)
      throws FilterException {

    // The sort is built first, and the filter list is passed along so that a list filter can
    // impose its own row order. The filters are then ANDed into a single criterion.
    List<String> aliases = new ArrayList<String>();
    createFilterCriteria(filters, criteria, createSortCriteria(sortColumn, 
        sortOrder, criteria, filters, aliases));
    return aliases;
  }    

  protected void createFilterCriteria(List<FilterUnit> filters, Criteria criteria,
      Map<String, Criteria> criterias) throws FilterException {

    // A null or empty filter list adds no restriction.
    if (filters == null || filters.size() == 0) {
      return;
    }

    criteria.add(new FilterGroup(FilterGroup.FilterGroupOperator.AND, 
        filters).toCriterion(criteria));      
  }    

    /**
     * Generates a lineage map for a taxon and a count of lineages associated to
     * the taxon
     *
     * @param identifications A list of identification which is used to generate
     * the lineage map
     * @return It returns a map object which has the relative path from Kingdom
     * to Variety as the key column, and number of lineages asociated to the
     * taxon as value column.
     */
    protected Map<String, Long> generateLineageMap(List<Identification> identifications) {

        Map<String, Long> map = new HashMap<>();

        for (Identification identification : identifications) {

            StringBuilder sb = new StringBuilder();

            if (identification.getTaxon() != null) {
                Taxon taxon = identification.getTaxon();

                sb.append(taxon.getrKingdom() == null ? "" : taxon.getrKingdom().getName());
                sb.append("|");
                sb.append(taxon.getrPhylum() == null ? "" : taxon.getrPhylum().getName());
                sb.append("|");
                sb.append(taxon.getrFamily() == null ? "" : taxon.getrFamily().getName());
                sb.append("|");
                sb.append(taxon.getrGenus() == null ? "" : taxon.getrGenus().getName());
                sb.append("|");
                sb.append(taxon.getrSpecies() == null ? "" : taxon.getrSpecies().getName());
                sb.append("|");
                sb.append(taxon.getrVarietas() == null ? "" : taxon.getrVarietas().getName());
            } else {
                // When there is no linked taxon, the identification's taxonomy text is used
                // instead, and it must then be non-null.
                Taxonomy taxonomy = identification.getTaxonomy();
                sb.append(taxonomy.getKingdom() == null ? "" : taxonomy.getKingdom());
                sb.append("|");
                sb.append(taxonomy.getPhylum() == null ? "" : taxonomy.getPhylum());
                sb.append("|");
                sb.append(taxonomy.getFamily() == null ? "" : taxonomy.getFamily());
                sb.append("|");
                sb.append(taxonomy.getGenus() == null ? "" : taxonomy.getGenus());
                sb.append("|");
                sb.append(taxonomy.getSpecies() == null ? "" : taxonomy.getSpecies());
                sb.append("|");
                sb.append(taxonomy.getVariety() == null ? "" : taxonomy.getVariety());
            }

            // Counts identifications per lineage key, starting at 1 the first time a key is seen.
            Long count = map.get(sb.toString());

            if (count != null) {
                count = count + 1;
            } else {
                count = 1L;
            }

            map.put(sb.toString(), count);
        }
                
        return map;

    }

    /**
     * The Hibernate SessionFactory is unwrapped from the injected JPA factory and handed to the
     * subclass, so both are set together.
     */
    @Autowired
    public void setEntityManagerFactory(EntityManagerFactory emf) {
      entityManagerFactory = emf;
      fact = entityManagerFactory.unwrap(SessionFactory.class);
      this.setSessionFactory(fact);
    }

  public abstract void setSessionFactory(SessionFactory fact);

  protected abstract Class getBaseClass();

    /**
     * Session factory kept for the unit tests only. It should NOT be used in
     * the webapp build.
     *
     * @return static test session factory
     */
    @Deprecated
    public static SessionFactory getTestSessionFactory()
    {
        return testSessionFactory;
    }

    /**
     * Sets the session factory kept for the unit tests only. It should NOT be
     * used in the webapp build.
     *
     * @param testSessionFactory
     */    
    @Deprecated
    public static void setTestSessionFactory(
      SessionFactory testSessionFactory)
    {
      SequenceDBManager.testSessionFactory = testSessionFactory;
    }
}
