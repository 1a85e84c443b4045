/*
 * Creates a projection by reflection from a type name, pairs it with a data framework class from
 * the same package, and then loads its data.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques;

public abstract class Projection
{
	public static Projection getInstance(String type, Object data) throws ClassNotFoundException, InstantiationException, IllegalAccessException, Exception
	{
		// For type Foo the classes are techniques.foo.FooProjection and
		// techniques.foo.FooProjectionXMLDataFramework, and each needs a public no-argument
		// constructor.
		String path = "es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques."+type.toLowerCase()+"."+type+"Projection";
		String pathDF = "es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques."+type.toLowerCase()+"."+type+"Projection"+"XML"+"DataFramework";

		Projection projection = (Projection)Class.forName(path).newInstance();
		ProjectionDataFramework PDF = (ProjectionDataFramework)Class.forName(pathDF).newInstance();

		// The data and the framework must both be set before readData, which reads from them.
		projection.setData(data);
		projection.setDataFramework(PDF);

		//carga los datos
		projection.readData();

		return projection;
	}

	public abstract void setData(Object data);
	public abstract void setDataFramework(ProjectionDataFramework dataFramework);
	public abstract void readData() throws Exception;
}
