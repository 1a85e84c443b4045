package es.valtavia.ibime.bmg.classificationengine.classification;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class represents a signal feature or feature vector with its sub-features. Each feature or 
 * subfeature is determined by its name, data (when known) and its children features. If its level of classification does
 * not has any sub-level, the values of the widgets of this level is returned.
 */
public class Feature extends HashTreeElement
{
	
	/**
	 * Constructor method for this class.
	 * 
	 * @param name the name of the feature
	 */
	public Feature(String name)
	{
		super(name);
	}

	/**
	 * Constructor method for this class.
	 * 
	 * @param name the name of the feature
	 * @param data the data of the feature
	 */
	public Feature(String name, Vector<Object> data)
	{
		super(name);
		this.data = data;
	}

	/**
	 * Adds a children node to the actual one. 
	 * 
	 * @param f the children node to be added
	 */
	public void addChild(Feature f)
	{
		super.addChild(f);
	}
	
	/**
	 * Adds a children node to the actual one. 
	 * 
	 * @param name the name of the feature
	 * @param data the data of the feature
	 */
	public void addChild(String name, Vector<Object> data)
	{
		super.addChild(name, data);
	}
	
	/**
	 * Gets the children node with the given name
	 * 
	 * @param name name of the children feature to be returned
	 * 
	 * @return the children feature with the given name
	 */
	public Feature getChild(String name)
	{
		return (Feature) super.getChild(name);
	}
		
	/**
	 * Adds a list of children features to the actual feature. 
	 * 
	 * @param childs list of children 
	 */
	public void addChilds(List childs)
	{
		// Every element must be a Feature. A failed cast stops the loop, and the elements before
		// it stay added.
		Iterator iter = childs.iterator();
		while (iter.hasNext())
			this.addChild((Feature) iter.next());
	}
	
	/**
	 * Returns a list with the children of this actual feature
	 * 
	 * @return list of children features
	 */
	public List getChilds()
	{
		return super.getChilds();
	}

	/**
	 * Returns the total data associated to this feature and its children. 
	 * Note that the returned vector by this function is static in the
	 * sense that de indexing of the vector is ordered by the order of
	 * the widgets on the classification tree; although the arriving
	 * signals may have an arbitrary order.
	 * 
	 * @return vector with all the data associated with this node
	 * and its children
	 */
	public Vector getTotalDataVector()
	{
		Vector v = new Vector();
		// Filling a directly submitted vector avoids to re-create it at 
		//every call of this method, from each node that has children, ending in 
		//the final array
		this.fillTotalDataVector(v);
		return v;
	}

	/**
	 * Method for the efficient filling of the fully dimensional
	 * summary vector from the features tree structure, to be done
	 * only once.
	 */
	 private void fillTotalDataVector(Vector v) {
	    	  // Children are visited depth-first in insertion order, so indexes in the result
	    	  // follow the tree and not the order in which signals arrived. Only leaves
	    	  // contribute, and this node's own data is never added, so a leaf on its own gives
	    	  // an empty vector. Example: leaf A [1,2] then branch B holding
	    	  // leaf C [3] gives [1,2,3].
	    	  List childs = this.getChilds(); Iterator iter = childs.iterator();
	    	  while (iter.hasNext()) {Feature f = (Feature) iter.next();
	    	     // Every leaf reached here must hold a data vector, because addAll throws on a
	    	     // leaf without one.
	    	     if(!f.isLeaf()) { f.fillTotalDataVector(v);
	    	     } else { v.addAll(f.getData());
	    	     } 
    }
	 }
	/**
	 * Returns the name of the actual feature
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Sets a vector of data for the current feature
	 * 
	 * @param data vector of values to be set to the feature
	 */
	public void setData(Vector<Object> data)
	{
		super.setData(data);
	}
	
	/**
	 * Returns a vector with the present data of the current feature
	 * 
	 * @return the values of the data of the current feature.
	 */
	public Vector getData()
	{
		return (Vector) super.getData();
	}

	/**
	 * Returns the data of a given position.
	 * 
	 * @param pos position of the data to be returned
	 * 
	 * @return data of the position requested
	 */
	public Object getData(int pos)
	{
		Vector data = ((Vector) super.getData());
		// Vector.get throws when pos is outside 0..size-1.
		return data.get(pos);
	}
	
	/**
	 * Adds a data to the feature.
	 * 
	 * @param data the data to be added
	 */
	public void addData(Object data) {
		// The vector is created on first use, so a feature built with only a name can still take
		// data.
		if(super.getData() == null)
			super.setData(new Vector());
		((Vector) super.getData()).add(data);
	}
	
	/**
	 * Returns the parent of the current feature
	 * 
	 * @return the parent of the actual feature
	 */
	public Feature getParent()
	{
		return (Feature) super.getParent();
	}
	
	/**
	 * Sets the parent feature of the current node. Note that the feature set as parent has to have a child
	 * that is exactly the actual feature to do not create errors..
	 * 
	 * @param parent new parent feature of the current one
	 */
	public void setParent(Feature parent)
	{
		super.setParent(parent);
	}

	/**
	 * Any exception thrown during the comparison counts as a mismatch and yields false. That
	 * includes a failed cast, an index out of range or a missing child. This node supplies the
	 * positions and f supplies the inputs.
	 */
	public boolean isStructureEqualTo(Feature f){
		boolean result = true;
		
		try {
			compareFeatures(this, f);
		}
		catch(Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * Compares the types/positions of the selected_features widgets (f_positions) against the current
	 * features set. It throws an exception when it fails.
	 * 
	 * @param f_positions set of initial features
	 * @param f_inputs current signal features
	 * 
	 * @throws Exception
	 */
	private void compareFeatures(Feature f_positions, Feature f_inputs) throws Exception
	{
		// Retuns a list with the children nodes of f
		List childs = f_positions.getChilds();
		// Iterates the childs and tries to find those in the signal
		Iterator iter = childs.iterator();
		while (iter.hasNext())
		{
			Feature f = (Feature) iter.next();
			// If it is not a leaf, compares its children recursively
			if (!f.isLeaf()) 
			{
				System.out.println(f.getName());
				// The check runs one way only: children present only in the inputs are never
				// examined. A branch with no counterpart in the inputs ends the comparison as a
				// mismatch.
				if (!f_inputs.containsKey(f.getName()))
						throw new Exception();
				Feature f_inputs_temp = f_inputs.getChild(f.getName());
				compareFeatures(f, f_inputs_temp);
			}
			else
			{
				// A leaf holds a positions vector: looks for it
				System.out.println(f.getName() + " LEAF ");
				if (!f_inputs.containsKey(f.getName()))
						throw new Exception();
				Feature f_inputs_temp = f_inputs.getChild(f.getName());
				System.out.println(f.getName() + " vs " + f_inputs_temp.getName());
				// Compares the results with direct order between (positions index) and data
				Vector positions = f.getData();
				Vector inputs = f_inputs_temp.getData();
				// Iterate to compare the two vectors
				Iterator iterpos = positions.iterator();
				// Positions are 0-based indexes into the input data, and entries the positions do
				// not name are ignored. Example: positions [0,2] against inputs of size 2 throws
				// at index 2.
				while (iterpos.hasNext())
				{
					// An index out of bounds throws, a null value fails as well
					Object o = inputs.get((Integer) iterpos.next());
					if (o == null)
						throw new Exception();
				}
			}
		}
	}
}
