/*
 * Reads and writes the products of groups and returns them as presentation objects, either in full
 * form with the group converted by GroupManager or in a shallow form holding only the group id.
 * Queries build a Hibernate criteria joined to the product's group and restricted to a list of
 * group ids, then add paging, sorting, filters or a row count. Add and update copy name and
 * description and reload the group by the id the presentation product carries, so both need a
 * group.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Product;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.ProductManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProduct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Class in charge of the products (kits) of the groups.
 */
public class ProductManager extends SequenceDBManager implements ProductManagementI {
	private EntityHome<Product> productHome;
	private EntityHome<Group> groupHome;

	public ProductManager() {
		this(true);
	}

	/**
	 * With init false, setSessionFactory must be called before any query or update.
	 */
	public ProductManager(boolean init) {
		if (init) {
			setSessionFactory(createOrGetTestSessionFactory());
		}
	}

	/**
	 * Reads fact, so setSessionFactory sets the factory before calling it.
	 */
	private void createHomeObject() {
		productHome = new EntityHome<Product>(new Product());
		groupHome = new EntityHome<Group>(new Group());
		productHome.setSessionFactory(fact);
		groupHome.setSessionFactory(fact);
	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		fact = sessionFactory;
		createHomeObject();
	}

	/**
	 * The full presentation product, its group through the group manager; null gives null.
	 */
	public static PProduct pProductFactory(Product product) {
		if (product == null) {
			return null;
		}
		return new PProduct(product.getProductId(), product.getName(), product.getDescription(),
				GroupManager.groupFactory(product.getGroup()), product.getLastModified());
	}

	/**
	 * Shallow form: the group carries only its id.
	 */
	public static PProduct pProductShallowFactory(Product product) {
		if (product == null) {
			return null;
		}
		PGroup group = null;
		if (product.getGroup() != null) {
			group = new PGroup();
			group.setId(product.getGroup().getGroupId());
		}
		return new PProduct(product.getProductId(), product.getName(), product.getDescription(),
				group, product.getLastModified());
	}

	/**
	 * Uses the full factory, so every listed product carries a full group.
	 */
	private static List<PProduct> pProducts(List<?> products) {
		List<PProduct> pProducts = new ArrayList<PProduct>(products.size());
		for (Object p : products) {
			pProducts.add(pProductFactory((Product) p));
		}
		return pProducts;
	}

	private Criteria groupCriteria(List<PGroup> groups) {
		// Example: groups with ids 3 and 7 select the products whose group id is 3 or 7; a null
		// group in the list throws NullPointerException.
		Collection<Integer> groupIds = new ArrayList<Integer>(groups.size());
		for (PGroup g : groups) {
			groupIds.add(g.getId());
		}
		Criteria criteria = productHome.createCriteria();
		// The sub-criteria joins the group, so groupId names the group's property, not the
		// product's.
		criteria.createCriteria("group").add(Restrictions.in("groupId", groupIds));
		return criteria;
	}

	@Override
	public PProduct getPProductById(Integer id, boolean shallow) {
		Product p = productHome.findById(id);
		return shallow ? pProductShallowFactory(p) : pProductFactory(p);
	}

	/**
	 * The product's group must have an id or a RuntimeException is thrown before anything is
	 * stored.
	 */
	@Override
	public PProduct addProduct(PProduct pProduct) {
		// A null group throws NullPointerException here rather than the RuntimeException.
		if (pProduct.getGroup().getId() == null) {
			throw new RuntimeException("Group doesn't have an id");
		}
		Product product = new Product();
		copy(pProduct, product);
		productHome.persist(product);
		return pProductFactory(product);
	}

	@Override
	public PProduct updateProduct(PProduct pProduct) {
		// Unlike the import permit update, this update always replaces the group from the
		// argument, so it too needs a group with an id.
		Product product = productHome.findById(pProduct.getId());
		copy(pProduct, product);
		productHome.attachDirty(product);
		return pProductFactory(product);
	}

	private void copy(PProduct pProduct, Product product) {
		product.setName(pProduct.getName());
		product.setDescription(pProduct.getDescription());
		product.setGroup(groupHome.findById(pProduct.getGroup().getId()));
	}

	@Override
	public void removeProduct(PProduct pProduct) {
		// Reloads by id so the stored entity is deleted.
		productHome.delete(productHome.findById(pProduct.getId()));
	}

	@Override
	public Product getProduct(PProduct pProduct) {
		if (pProduct == null) {
			return null;
		}
		return productHome.findById(pProduct.getId());
	}

	/**
	 * Null when nothing matches; throws when several products do.
	 */
	@Override
	public PProduct getPProductByNameAndGroup(String name, PGroup group) {
		// Both the group id and the exact name must match.
		return pProductFactory((Product) productHome.createCriteria()
				.add(Restrictions.eq("group.groupId", group.getId()))
				.add(Restrictions.eq("name", name))
				.uniqueResult());
	}

	@Override
	public List<PProduct> getPProductsByGroup(List<PGroup> groups) {
		return pProducts(groupCriteria(groups).list());
	}

	@Override
	public int getPProductCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
		Criteria criteria = groupCriteria(groups);
		// Filters are added with no sort before the row-count projection; the count comes back as
		// a Long and is narrowed to int.
		addSortAndFilterCriteria(null, 0, filters, criteria);
		criteria.setProjection(Projections.rowCount());
		return ((Long) criteria.uniqueResult()).intValue();
	}

	@Override
	public List<PProduct> getPProducts(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, List<PGroup> groups, List<FilterUnit> filters) throws FilterException {
		Criteria criteria = groupCriteria(groups);
		// startingRecord is zero-based: 0 with pageSize 25 gives the first 25 products.
		criteria.setFirstResult(startingRecord);
		criteria.setMaxResults(pageSize);
		addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
		return pProducts(criteria.list());
	}

	@Override
	protected Class<Product> getBaseClass() {
		return Product.class;
	}
}
