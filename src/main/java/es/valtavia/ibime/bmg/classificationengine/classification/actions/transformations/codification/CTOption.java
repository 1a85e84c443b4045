/*
 * Pairs a value with a numeric code; CodificationTransformation matches the value against an input
 * string and emits the code components.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.codification;

public class CTOption{

    private Object value;
    private double[] code;

    public CTOption(Object value, double[] code){
        this.value=value;
        this.code=code;
    }

    public double[] getCode(){
        return this.code;
    }

    public Object getValue(){
        return this.value;
    }

}
