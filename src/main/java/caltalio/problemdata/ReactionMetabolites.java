package caltalio.problemdata;

import java.util.ArrayList;
import java.util.List;

/**
 * Reactant and product ids of one reaction. direction 0 means reversible, 1 means forward only,
 * and any other value means backward only.
 */
public class ReactionMetabolites {

    
    protected List<String> reactants;
    
    protected List<String> products;
    
    protected int direction;

    
    public ReactionMetabolites(List<String> reactants, List<String> products, int direction) {
        this.reactants = reactants;
        this.products = products;
        this.direction = direction;
    }
    
    public int getDirection() {
        return direction;
    }
    
    /**
     * Tells whether met can come out of this reaction, given the direction the reaction allows.
     */
    public boolean extisProduct(String met) { 
        if (this.direction == 0)
          return ( reactants.contains(met) || 
                  products.contains(met) );
        else if (this.direction == 1)
          return products.contains(met);
        else
            return reactants.contains(met);
    }
    
    /**
     * For a reversible reaction, the side that holds prod counts as its output, so this is true
     * whenever prod takes part.
     */
    public boolean isProduct(String prod) {
        return getProducts(prod).contains(prod);
    }

    public boolean isReagent(String prod) {
       return getReactants(prod).contains(prod);
    }


    /**
     * Gives -1 when prod must be made by running the reaction backwards. Being a reactant wins
     * over also being a product.
     */
    public int getDirection(String prod ) {
        if (this.reactants.contains(prod)) return -1;
        else return 1;               
    }
    
    public int getDirectionReag(String reag) {
        if (products.contains(reag)) return -1;
        else return 1;
    }
    
    /**
     * With -1 the products act as inputs. The stored list itself is returned.
     */
    public List<String> getReactants(int direction ) {
        if (direction == -1 ) return products;
        else return reactants;
    }

    /**
     * Gives the inputs needed to yield prod. If the allowed direction cannot yield prod, it
     * returns a new empty list.
     */
    public List<String> getReactants(String prod ) {
        
        if (this.direction == 0) {
            // se o produto for reactant -o
          if (reactants.contains(prod)) 
              return products;
          else
              return reactants;
        }
        else if (this.direction == 1) {
            // se é produto devolve os reactantes
            if (products.contains(prod)) {
                return reactants;
            }
            else 
                // não é activo para esta reação
                return new ArrayList<String>();
        }

        // l OO <- RR
        else {
            if (reactants.contains(prod)) {
                return products;
            }
            else 
                // não é activo para esta reação
                return new ArrayList<String>();
        }
    }

    public List<String> getProducts(String prod) {
        
        // l OO <--> RR
        if (this.direction == 0) {
            // se o produto for reactant -o
          if (reactants.contains(prod)) 
              return reactants;
          else
              return products;
        }
        // l OO -> RR
        else if (this.direction == 1) {
            // valido para o produdo
            if (products.contains(prod)) {
                return products;
            }
            else 
                // não é activo para esta reação
                return new ArrayList<String>();
        }
        // l OO <- RR
        else {
            if (reactants.contains(prod)) {
                return reactants;
            }
            else 
                // não é activo para esta reação
                return new ArrayList<String>();
        }
    }

    

}
