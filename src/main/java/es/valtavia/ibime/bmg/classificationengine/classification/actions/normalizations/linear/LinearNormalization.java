package es.valtavia.ibime.bmg.classificationengine.classification.actions.normalizations.linear;

import es.valtavia.ibime.bmg.classificationengine.classification.actions.normalizations.Normalization;

import java.util.Vector;

/* -----------------------------------------------------------------------------
 * Normalizacion LinearNormalization
 * -----------------------------------------------------------------------------
 * Esta normalizacion realiza una normalizacion lineal acotando el minimo y maximo
 * a los valores establecidos. Se obtiene mediante un dataframework XML que debe
 * contener los parametros max y min de la forma:
 * 
 * <Max>
 * 	...
 * </Max>
 * <Min>
 *  ...
 * </Min>
*/

public class LinearNormalization extends Normalization
{
    private _LinearNormalizationDataFramework LNDF;
    private Vector vmax;
    private Vector vmin;

    @Override
    protected void readData()
    {
        /* Leemos de la interficie de datos los maximos y los minimos */
        LNDF = (_LinearNormalizationDataFramework)dataFramework;
        this.vmax = LNDF.getMax();
        this.vmin = LNDF.getMin();
    }

    @Override
    protected void performAction()
    {
        /* Aplicamos la normalizacion a todos los subvectores */
        for(int i=0; i < input.size(); i++)
        {
            // Position i is scaled by bound i, so getMax and getMin must be at least as long as
            // the input.
            double max = (Double)vmax.get(i); // max limite
            double min = (Double)vmin.get(i); // min limite
            double value = Double.parseDouble((String)input.get(i)); // valor a normalizar
            // Maps min to 0 and max to 1. For example, value 5 with min 0 and max 10 gives 0.5.
            // Values outside the bounds land outside [0,1], and max equal to min yields Infinity
            // or NaN.
            output.addData(String.valueOf((value-min)/(max-min))); // normalizamos y almacenamos el valor
        }
    }
}
