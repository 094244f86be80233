/*
 * Wraps a list of AddCar entries under the single property addcart. The list starts null, and
 * getAddcart returns whatever list was last set.
 */
package velmerex.crm3.bean.suitecustom;

import java.util.List;

import velmerex.crm3.bean.post.AddCar;

public class AddCarBean {

    private List<AddCar> addcart;

    public List<AddCar> getAddcart() {
        return addcart;
    }

    public void setAddcart(List<AddCar> addcart) {
        this.addcart = addcart;
    }

}
