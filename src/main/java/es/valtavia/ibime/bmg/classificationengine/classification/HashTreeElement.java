package es.valtavia.ibime.bmg.classificationengine.classification;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class represents a signal feature or feature vector with its sub-features. Each feature or 
 * subfeature is determined by its name, data (when known) and its children features. If its level of classification does
 * not has any sub-level, the values of the widgets of this level is returned.
 */
public class HashTreeElement {
	
	/**
	 * Name of the feature
	 */
	protected String name;
	
	/**
	 * Determines if the feature is leaf or not
	 */
	protected boolean isleaf;
	
	/**
	 * Parent of the actual feature
	 */
	protected HashTreeElement parent;
	
	/**
	 * Set of children nodes. You can access a children of this node putting his name
	 * on the key parameter of the method get.
	 */
	protected Hashtable<String, HashTreeElement> childs = new Hashtable<String, HashTreeElement>();
	
	/**
	 * A vector copy to have order access to the childs
	 */
	protected Vector vChilds = new Vector<HashTreeElement>();
	
	/**
	 * Data associated to this feature. 
	 */
	protected Object data;	

	/**
	 * Constructor of this class
	 * 
	 * @param name the name of the feature
	 */
	public HashTreeElement(String name)
	{
		this.name = name;
		isleaf = true;
	}

	/**
	 * Constructor of this class
	 * 
	 * @param name the name of the feature
	 * @param data the data of the feature
	 */
	public HashTreeElement(String name, Object data)
	{
		this.name = name;
		// The given object is stored by reference, so later changes made through the caller's
		// reference show up here.
		this.data = data;
		isleaf = true;
	}
	
	/**
	 * Adds a children node to the actual one. 
	 * 
	 * @param hte the children node to be added
	 */
	public void addChild(HashTreeElement hte)
	{
		// The first child turns a leaf into an inner node. A leaf's collections are empty, so it
		// answers that it has no children.
		// isleaf never returns to true, even after every child is removed.
		if (isleaf)
		{	// The node is no longer leaf
			isleaf = false;
		}
		// Set the actual feature as parent of the children node
		hte.setParent(this);
		// Put it to the set of childs and to its vector, where it takes the place of a child of the same name
		vChilds.remove(childs.put(hte.name, hte));
		vChilds.add(hte);
	}

	/**
	 * Adds a children node to the actual one and sets the actual one as
	 * its parent.
	 * 
	 * @param name the name of the feature
	 * @param data the data of the feature
	 */
	public void addChild(String name, Object data)
	{
		if (isleaf)
		{	// The node is no longer leaf
			isleaf = false;
		}
		// Create the children feature
		HashTreeElement hte = new HashTreeElement(name, data);
		// Set the actual feature as parent of the children node
		hte.setParent(this);
		// Put it to the set of childs, where it takes the place of a child of the same name
		vChilds.remove(childs.put(name, hte));
		vChilds.add(hte);
	}

	/**
	 * Gets the children element of this one with a given key
	 * 
	 * @param name key of the children feature to be returned
	 * 
	 * @return the wanted children element, null if it does not exists
	 */
	public HashTreeElement getChild(String name)
	{
		return childs.get(name);
	}

	/**
	 * Checks if a given children element is on the list of childs
	 * of this node.
	 * 
	 * @param key key to be looked for
	 * 
	 * @return true if the key exists or false if not
	 */
	public boolean containsKey(String key)
	{
		return childs.containsKey(key);
	}
	
	/**
	 * Returns a list with the children of this actual feature
	 * 
	 * @return list of children features
	 */
	public List getChilds()
	{
		// A fresh list is returned, so callers can change it without touching the tree. The child
		// elements themselves are shared, not copied.
		List l = new ArrayList();
		Iterator iter = vChilds.iterator();
		while(iter.hasNext()) l.add(iter.next());
		return l;
	}

	/**
	 * Gets the number of childs of the current HashTreeElement.
	 * 
	 * @return the number of childs of the current HashTreeElement
	 */
	public int getChildsCount()
	{
		return childs.size();
	}
	
	/**
	 * Removes the children feature with a given name.
	 * 
	 * @param name name of the children to be removed
	 * 
	 * @return the children node remove
	 */
	public HashTreeElement removeChild(String name)
	{
		// Only the entry stored under this name is taken out of the vector. The removed child keeps
		// its parent reference.
		HashTreeElement removed = childs.remove(name);
		// Keep the ordered copy in step with the hashtable
		if (removed != null)
			vChilds.remove(removed);
		return removed;
	}

	/**
	 * Returns the name of the actual feature
	 * 
	 * @return the name of the feature
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Returns the parent of the current feature
	 * 
	 * @return the parent of the actual feature
	 */
	public HashTreeElement getParent()
	{
		return parent;
	}
	
	/**
	 * Sets the parent feature of the current node. Note that the feature set as parent has to have a child
	 * that is exactly the actual feature to do not create errors..
	 * 
	 * @param parent new parent feature of the current one
	 */
	public void setParent(HashTreeElement parent)
	{
		// Only the back reference changes. The parent's children are not updated to include this
		// node.
		this.parent = parent;
	}

	/**
	 * Returns the payload data of this actual feature.
	 * 
	 * @return a vector with the present data of the current feature
	 * that are the values of the data of the current feature.
	 */
	public Object getData()
	{
		return data;
	}

	public void setData(Object value) {
		data = value;
	}

	public boolean isLeaf() {
		return isleaf;
	}

}
