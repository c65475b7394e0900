/*
 * Picks the database reactions that could let a model produce a target metabolite, working
 * backwards from that target through the reactions that yield it. The constructor indexes the
 * database into metaDatabase and reacDatabase. runFilter then calls buildHash, processHash,
 * pesaHash and getReactionsWeight in that order. These four share hashMetaReac, hashMetabolites
 * and hashReactions, and each relies on the states and weights the one before it left. None of
 * this state is ever cleared, so a second runFilter call on the same instance finds nothing left
 * to change and returns an empty set.
 */
package caltalio.problemdata;

import container.Container;
import container.components.ReactionCI;
import container.components.StoichiometryValueCI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import utilities.datastructures.map.indexedhashmap.IndexedHashMap;

/**
 * Reaction states and metabolite states share the VALID, PROCESSING and INVALID codes, and a
 * weight of Integer.MAX_VALUE means not yet weighted. Hash ids have the form reactionId_direction,
 * so "R5_-1" is reaction R5 run from its product side.
 */
public class AddReactionsFilterDatabase {

    
    private static final long serialVersionUID = 1L;

    /**
     * Maps a metabolite id to the ids of database reactions that can yield it. A reversible
     * reaction whose metabolite sits on both sides is listed twice.
     */
    protected IndexedHashMap<String, List<String>> metaDatabase; 
    
    /**
     * Reaction id to its reactant and product lists, plus 0 for reversible or 1 for irreversible.
     */
    protected IndexedHashMap<String, ReactionMetabolites> reacDatabase; 
    
    /**
     * Metabolites the model already has. They end the backward search and count as available with
     * weight 1.
     */
    protected List<String> metaboliteList; 
    
    protected String desiredProduct;

    /**
     * Depth limit read only by buildHash2.
     */
    protected int maxLevel;

    /**
     * Metabolite id to the hash ids of the reactions that can yield it. A null value marks a model
     * metabolite, and metabolites with no usable reaction get no entry at all.
     */
    protected HashMap<String, List<String>> hashMetaReac;
    protected HashMap<String, MetaInfo > hashMetabolites;
    /**
     * Keyed by hash id, so the two directions of one reversible reaction are tracked separately.
     */
    protected HashMap<String, ReacInfo> hashReactions;

    private static final int  VALID = 1;
    private static final int PROCESSING = 2;
    private static final int INVALID = 0;
    /**
     * Share of the weight range above the lightest reaction that getReactionsWeight still accepts.
     * It is clamped to 0..100 by the constructor.
     */
    private int percent = 50;
    /**
     * Counts the passes made by processHash and pesaHash together and is never reset.
     */
    int count = 0;

    /**
     * Reaction ids that buildHash and buildHash2 skip. It starts empty and is package-visible.
     */
    List<String> excludedReactions;
    
    public AddReactionsFilterDatabase(Container database, String desiredProduct, Container modelContainer, int percent) {
        metaDatabase = new IndexedHashMap<String, List<String>>();
        reacDatabase = new IndexedHashMap<String, ReactionMetabolites>();
        metaboliteList = new ArrayList<String>();
        hashMetaReac = new HashMap<String, List<String>>();
        hashMetabolites = new HashMap<String, MetaInfo>();
        hashReactions = new HashMap<String, ReacInfo>();
        excludedReactions = new ArrayList<String>();
        
        maxLevel = 10;
        
        this.desiredProduct = desiredProduct;


        // Clamps out-of-range values, so 150 becomes 100 and -5 becomes 0.
        this.percent = percent > 100 ?  100: percent;
        this.percent = this.percent < 0 ?  0: this.percent;

        // metabolitos do modelo
        metaboliteList.addAll(modelContainer.getMetabolites().keySet());
        
        // remove o produto que tambem pode estar na bd
        metaboliteList.remove(desiredProduct);

        // Indexar a bd, criando duas structs, com meta-reac e meta->reactans,prod
        Map<String, ReactionCI> reactions = database.getReactions();
        List<String> products;
        List<String> reactants;
        
        for (String reactionId : reactions.keySet()) {
            products = new ArrayList<String>();
            reactants = new ArrayList<String>();
            
            ReactionCI reactionCI = reactions.get(reactionId);
            Map<String, StoichiometryValueCI> prods = reactionCI.getProducts();
            for (String prodId : prods.keySet()) {
                products.add(prodId);
                // Groups reaction ids by metabolite, creating the list on the metabolite's first
                // sighting.
                int idx = metaDatabase.getIndexOf(prodId);
                if (idx != -1) {
                    metaDatabase.getValueAt(idx).add(reactionId);
                }
                else {
                    List<String> rlist = new ArrayList<String>();
                    rlist.add(reactionId);
                    metaDatabase.put(prodId, rlist);
                }
            }
            
            Map<String, StoichiometryValueCI> reacts = reactionCI.getReactants();
            for (String reactId : reacts.keySet()) {
                
                reactants.add(reactId);
                
                // A reversible reaction can also run backwards, so its reactants are indexed as
                // things it can yield.
                if (reactionCI.isReversible()) {
                    int idx = metaDatabase.getIndexOf(reactId);
                    if (idx != -1) {
                        metaDatabase.getValueAt(idx).add(reactionId);
                    }
                    else {
                        List<String> rlist = new ArrayList<String>();
                        rlist.add(reactionId);
                        metaDatabase.put(reactId, rlist);
                    }
                }
            }
            
            // 0 = reversivel, 1 = irreversivel
            int rev = reactionCI.isReversible() ? 0 : 1;
            // The lists are stored as is, and ReactionMetabolites reads them to pick inputs by
            // direction.
            ReactionMetabolites rel = new ReactionMetabolites(reactants, products, rev);
            this.reacDatabase.put(reactionId, rel);
        }
    }

    /**
     * Returns sorted, unique database reaction ids. The result is empty when processHash changes
     * nothing, for instance when no reaction yields the target.
     */
    public Set<String>  runFilter() {

        buildHash(this.desiredProduct);
        // processa as reactions
        boolean res = processHash();
        
        // se não tem resultado passa
        if (!res) return new TreeSet<String>();
        
        pesaHash();

        Set<String> l = new TreeSet<String>();
        
        getReactionsWeight(l, desiredProduct);

        Set<String> nl = new TreeSet<String>();
        
        String id;
        for (String reac : l) {
            // Maps the hash id back to the plain reaction id, so both directions of one reaction
            // collapse into a single entry.
            id = hashReactions.get(reac).getReaction();
            if (!nl.contains(id ))
              nl.add(id);
        }
        
        
        return nl;
    }
    
    
    
    /**
     * Keeps only reactions that ReactionMetabolites.isProduct accepts for the metabolite in their
     * allowed direction. Direction is -1 when the metabolite is among the reactants, meaning the
     * reaction runs backwards, and 1 otherwise. An unindexed metabolite gives an empty list.
     */
    public List<AddReactionsFilterDatabase.ReacInfo> getReactionsByProduct(String desiredProduct) {
        List<ReacInfo> result = new ArrayList<ReacInfo>();
        
        List<String> reacList = metaDatabase.get(desiredProduct);
        
        if (reacList != null) {
            for (String r : reacList) {
                if (reacDatabase.get(r).isProduct(desiredProduct))
                    result.add( new ReacInfo(r, reacDatabase.get(r).getDirection(desiredProduct)));
            }
        }
        
        return result;
    }

    
    /**
     * Same walk as buildHash, but with a depth cap. Starting from level 0, the target is handled
     * at level 1 and metabolites at level 11 are dropped. A dropped metabolite never gets a
     * MetaInfo, so validateReaction later treats any reaction needing it as INVALID.
     */
    public void buildHash2(String desiredProduct, int level) {


        // guarda de segurança para se não encontrar solução
        level++;
        // level is a local copy, so sibling metabolites all recurse from the same depth.
        if (level > maxLevel)
            return;

        // se o metabolito existe no modelo
        if ( metaboliteList.contains(desiredProduct))   {
            
            if (!hashReactions.keySet().contains(desiredProduct)) {  
            
                MetaInfo value = new MetaInfo(desiredProduct, 1);
                hashMetabolites.put(desiredProduct, value);

                // A null list, together with the closed VALID MetaInfo, tells the later passes to
                // skip this metabolite.
                hashMetaReac.put(desiredProduct, null);
            }
         
        }        
        else {
            // Re-entry stops here, which ends cycles in the reaction graph.
            if (hashMetabolites.containsKey(desiredProduct))
                return;

            List<ReacInfo> reactions = getReactionsByProduct(desiredProduct);

            // o metabolito não existe na estrutura de hashMetabolitos
            MetaInfo value = new MetaInfo(desiredProduct);
            // The MetaInfo is registered before recursing, so the check above sees it during the
            // recursion.
            hashMetabolites.put(desiredProduct, value);

            List<String> reacList = new ArrayList<String>();

            for (ReacInfo r : reactions) {
                if (excludedReactions.contains(r.getReaction())) continue;
                reacList.add(r.getHashId());
            }
            // A metabolite with no usable reaction gets no list, so it is never processed and
            // stays PROCESSING. Any reaction that needs it also stays PROCESSING.
            if (!reacList.isEmpty())
                hashMetaReac.put(desiredProduct, reacList);

                
            for (ReacInfo reac : reactions) {
                // a reacao esta excluida
                if (excludedReactions.contains(reac.getReaction())) continue;
                
                // Guarda da reac na HashTable
                hashReactions.put(reac.getHashId(), reac);
                    // getReactants(desiredProduct) picks the side opposite the metabolite, so a
                    // backward run of a reversible reaction recurses into its products.
                    ReactionMetabolites reaction = reacDatabase.get(reac.getReaction());
                    // Como pode ter mais de um metabolito para resolver começa recurso          
                    List<String> metabolites = reaction.getReactants(desiredProduct);

                    for (String meta : metabolites)
                        buildHash2(meta, level);
            }
            
        }
    }
    
    

    /**
     * Checks the inputs for the reaction's direction in list order. The first missing or INVALID
     * input gives INVALID, and the first PROCESSING input gives PROCESSING, so a later INVALID
     * input stays unseen until the earlier one resolves.
     */
    public int validateReaction(String id) {
        
        ReacInfo reac = hashReactions.get(id);
        int direction = reac.getDirection();
        String reactionId = reac.getReaction();
        
        List<String> metaList = reacDatabase.get(reactionId).getReactants(direction);
        for (String meta : metaList) {
            // o metabolito nao foi introduzido na hash (sao filtrados)
            if (hashMetabolites.get(meta) == null || hashMetabolites.get(meta).getState() == INVALID)
                return INVALID;
            else if ( hashMetabolites.get(meta).getState() == PROCESSING )
               return  PROCESSING;
        }
        return VALID;

    }


    /**
     * Sums the input weights and returns Integer.MAX_VALUE as soon as one input is unweighted. It
     * is only called for VALID reactions, whose inputs all have a MetaInfo.
     */
    public int pesaReaction(String id) {
        
        ReacInfo reac = hashReactions.get(id);
        int direction = reac.getDirection();
        String reactionId = reac.getReaction();
        
        int peso = 0;
        
        List<String> metaList = reacDatabase.get(reactionId).getReactants(direction);
        for (String meta : metaList) {
            if ( hashMetabolites.get(meta).getPeso() < Integer.MAX_VALUE ) 
                peso += hashMetabolites.get(meta).getPeso();
            else
                return (Integer.MAX_VALUE);
        }
        return peso;
    }
    


    /**
     * Repeats passes until one changes nothing. Each reaction leaves PROCESSING at most once and
     * each metabolite closes at most once, so the loop ends. The result says whether any pass
     * changed something, not whether the target became VALID.
     */
    public boolean processHash() {
        
        // iterar pelas keys
        // se o metabolito for valido e ja foi
        // percorrido nao volta
        // a obter todas as reações associadas a ele 
        
        boolean ok = false;
        int changes;
        int finishReac; 

        do {
            changes = 0;
            for (Iterator<String> it = hashMetaReac.keySet().iterator(); it.hasNext();) {

                String idMeta = it.next();

                // se já foi processado não precisa de voltar a processar
                if (hashMetabolites.get(idMeta).isClosed()) continue;
                
                List<String> reacList = hashMetaReac.get(idMeta);
                
                finishReac = 0;
                
                boolean valid = false;
                
                for (String reac : reacList) {

                    
                        // a reac ainda está em processamento
                        if ( hashReactions.get(reac).getState() == PROCESSING) {
                            // estado da reação
                            int res = validateReaction(reac);
                            
                            // como as reações não sao processadas de forma encadeada
                            // poderá terminar sem ter terminado o processamento
                            if (res != PROCESSING) {
                                // A reaction whose inputs are still PROCESSING keeps that state
                                // and is tried again on the next pass.
                                hashReactions.get(reac).setState(res);
                                finishReac++;
                                changes++;
                                if (res == VALID) {
                                    // se o metabolito ficou valido encerra
                                    valid = true;
                                    // The metabolite becomes VALID before it closes, so reactions
                                    // that consume it can validate in this or the next pass, even
                                    // while its other reactions are undecided.
                                    hashMetabolites.get(idMeta).setState(VALID);
                                }
                            }

                        }
                        // a reação já foi processada e é válida
                        else if (hashReactions.get(reac).getState() == VALID){
                            valid = true;
                            finishReac++;
                       }
                        else // é inválida 
                            finishReac++;
      
                    // Prints every reaction's state on every pass.
                    System.out.println( "hashReactions"+ reac + " -->res: " + hashReactions.get(reac).getState());

                }

                // se todas as reações foram processadas
                if ( finishReac == reacList.size()) {
                   // Closing waits until every reaction is decided, and the metabolite is VALID if
                   // any one of them is. Example: with R1 INVALID and R2 VALID, the metabolite
                   // closes as VALID.
                   hashMetabolites.get(idMeta).setClosed(true);
                   if (valid) hashMetabolites.get(idMeta).setState(VALID);
                   else hashMetabolites.get(idMeta).setState(INVALID);
                   changes++;
                }

            }
            // Se realizou alguma alteração
            if ( changes > 0)
                ok = true;
            
            count++;

        } while (changes != 0);
        
        return ok;
    }

    /**
     * Weights each reaction as 1 plus the weights of its inputs, and each metabolite as its
     * lightest VALID reaction. Passes repeat until nothing changes. Example: P made by R1 from a
     * model metabolite (weight 1) gets R1 = 2; if R2 needs inputs weighing 1 and 4, R2 = 6, and P
     * takes 2.
     */
    public void pesaHash() {
        
        int menorPeso;
        List<String> reacList;
        
        int changes;
        boolean all;

        do {
            changes =  0;
            // Model metabolites, and any metabolite already at the minimum weight of 1, are
            // skipped.
            for (Iterator<String> it = hashMetaReac.keySet().iterator(); it.hasNext();) {

                String idMeta = it.next();

                // o metabolito nao vale nada
                // o metabolito já tem o peso minimo
                if (!(hashMetabolites.get(idMeta).isValid())
                    || hashMetabolites.get(idMeta).getPeso() <= 1)
                    continue;
                
                reacList = hashMetaReac.get(idMeta);

                // With no weighted VALID reaction the minimum stays Integer.MAX_VALUE, equal to
                // the starting weight, so nothing changes.
                menorPeso = Integer.MAX_VALUE;
                all = true;
                
                for (String reac : reacList) {

                        // se a reac nao for valida não tem sentido pesar
                        if ( hashReactions.get(reac).getState() == VALID) {
                            int  pesoReac = hashReactions.get(reac).getPeso();
                            
                            // A reaction's weight is recomputed on every pass once all its inputs
                            // have finite weights, so a lighter input found later lowers it too.
                            // With inputs of 1 and 3, the weight is 4 + 1 = 5.
                            int novoPeso = pesaReaction(reac);
                            // Only finite sums that differ from the stored weight are written, so
                            // a pass that recomputes the same values counts no change.
                            if (novoPeso != Integer.MAX_VALUE && novoPeso + 1 != pesoReac) {
                                // Incrementa a soma do peso do metabolito
                                pesoReac = novoPeso + 1;
                                hashReactions.get(reac).setPeso(pesoReac);
                                changes++;
                            }
                        // o peso não é infinito
                            all &= (pesoReac != Integer.MAX_VALUE);
                            menorPeso = pesoReac < menorPeso ? pesoReac: menorPeso;
                                
                        }


                }
                // o peso do melhor do metabolito
                if (hashMetabolites.get(idMeta).getPeso() != menorPeso) {
                    // The set of weighted reactions only grows and their weights only fall, so
                    // this minimum never rises and the loop ends.
                    changes++;
                    // INVALID and PROCESSING reactions never affect this minimum.
                    hashMetabolites.get(idMeta).setPeso(menorPeso);
                }

            }

            count++;
        } while (changes != 0);
        
    }
    
    
    
    /**
     * Collects hash ids into list. At each metabolite it keeps the VALID reactions within the
     * weight threshold, then recurses into their inputs. Recursion ends at model metabolites,
     * whose list is null, and at reactions already collected.
     */
    public void getReactionsWeight(Set<String> list, String desiredProd) {

        int pesoMax = 0;
        // Starting min and max are inverted, so with no VALID reaction nothing passes the later
        // check.
        int pesoMin = Integer.MAX_VALUE;

        List<String> reacList = hashMetaReac.get(desiredProd);
        List<String> reactionIds = new ArrayList<String>();

        if (reacList == null) {
            return;
        }
        for (String reac: reacList) {
            ReacInfo valueReac = hashReactions.get(reac);
            if (valueReac.isValid()) {
                if (valueReac.getPeso() < pesoMin) {
                    pesoMin = valueReac.getPeso();
                }
                if (valueReac.getPeso() > pesoMax) {
                    pesoMax = valueReac.getPeso();
                }
            }

        }
        // Integer arithmetic: min 2, max 7 and percent 50 give 2 + (5 * 50) / 100 = 2 + 2 = 4.
        // Percent 0 keeps only the lightest reactions, and 100 keeps every VALID one.
        int pesoLimite = pesoMin + (((pesoMax - pesoMin)*percent)/100);
        for (String reac: reacList) {
            ReacInfo valueReac = hashReactions.get(reac);
            if (valueReac.isValid() && valueReac.getPeso() <= pesoLimite) {
                reactionIds.add(reac);
            }

        }

        // The contains check stops cycles and repeated visits to shared sub-paths.
        for (String reactionId: reactionIds) {
            // reação é adicionada a lista e depois ainda é 
            // feita uma pesquisa aos metabolitos requisitados pela reação
            if (!list.contains(reactionId)) {
                 list.add(reactionId);
                 ReacInfo  reac = hashReactions.get(reactionId);
                 int direction = reac.getDirection();

                 // Inputs are chosen by direction, so a reaction with direction -1 recurses into
                 // its product side.
                 List<String> metaList = reacDatabase.get(reac.getReaction()).getReactants(direction);
                 for (String meta : metaList) {
                     getReactionsWeight(list, meta);
                 }
            }
        }
    }
    
    /**
     * Lists every VALID reaction in hashReactions, with no weight threshold, in map iteration
     * order. desiredProd must already have a MetaInfo, so buildHash has to run first.
     */
    public List<String> getReactions(String desiredProd) {
        
        System.out.println("Produzo V-->" + hashMetabolites.get(desiredProd).getState());
        
        System.out.println(desiredProd);
        
        List<String> list = new ArrayList<String>();
        
        for (ReacInfo reac : hashReactions.values() ) {
                if (reac.getState() == VALID 
                        && !list.contains((reac.getReaction()))) {
                    list.add(reac.getReaction());
                    System.out.println(reac.getReaction());
                }
        }
        return list;
    }

    /**
     * Walks backwards from the target. Each metabolite not in the model is registered, and each
     * reaction that yields it is stored under its hash id. Recursion then goes into that
     * reaction's inputs. There is no depth limit, and the check on hashMetabolites is what stops
     * the recursion on cycles.
     */
    public void buildHash(String desiredProduct) {

        // se o metabolito existe no modelo
        if ( metaboliteList.contains(desiredProduct))   {
            
            if (!hashReactions.keySet().contains(desiredProduct)) {  
            
                MetaInfo value = new MetaInfo(desiredProduct, 1);
                hashMetabolites.put(desiredProduct, value);
                hashMetaReac.put(desiredProduct, null);
            }
         
        }        
        else {
            // Already registered metabolites return here, so each database metabolite is expanded
            // once.
            if (hashMetabolites.containsKey(desiredProduct))
                return;

            List<ReacInfo> reactions = getReactionsByProduct(desiredProduct);

            // o metabolito não existe na estrutura de hashMetabolitos
            MetaInfo value = new MetaInfo(desiredProduct);
            hashMetabolites.put(desiredProduct, value);

            List<String> reacList = new ArrayList<String>();

            for (ReacInfo r : reactions) {
                if (excludedReactions.contains(r.getReaction())) continue;
                reacList.add(r.getHashId());
            }
            // Empty lists are not stored, which keeps processHash from closing such a metabolite
            // as INVALID.
            if (!reacList.isEmpty())
                hashMetaReac.put(desiredProduct, reacList);

            // guardar nas estruturas todas as reacoes possiveis            
            for (ReacInfo reac : reactions) {
                // a reacao esta excluida
                if (excludedReactions.contains(reac.getReaction())) continue;
                
                // Guarda da reac na HashTable
                hashReactions.put(reac.getHashId(), reac);
                    // Reactions already in hashReactions are overwritten with a fresh PROCESSING
                    // copy under the same hash id.
                    ReactionMetabolites reaction = reacDatabase.get(reac.getReaction());
                    // Como pode ter mais de um metabolito para resolver começa recurso          
                    List<String> metabolites = reaction.getReactants(desiredProduct);

                    for (String meta : metabolites)
                        buildHash(meta);
            }
            
        }
    }

    
    /**
     * Holds one direction of a database reaction, with its validity state and weight. It starts
     * PROCESSING and unweighted.
     */
    class ReacInfo {
        
        private String idReaction;
        private int direction;
        private int state;
        private int peso;
        
        public ReacInfo(String idReaction, int direction) {
            this.idReaction = idReaction;
            this.direction = direction;
            // como a reação ainda não e valida
            this.state = PROCESSING;
            this.peso = Integer.MAX_VALUE;
        }
        
        
        public int getState() {
            return state;
        }
        
        public boolean isValid() {
            return (state == VALID  );
        }
        
        public String getReaction() {
            return idReaction;
        }
        
        public void setDirection(int direction) {
            this.direction = direction;
        }
        
        public int getDirection() {
            return direction;
        }
        
        public void setState(int st) {
            this.state = st;
        }
        
        public int getPeso() {
            return peso;
        }
        
        public void setPeso(int peso) {
            this.peso = peso;
        }
        
        public String getHashId () {
            // Built from the current direction. After setDirection it reports an id that no longer
            // matches the key it was stored under.
            return idReaction.concat("_").concat(new Integer(direction).toString());
        }
        
        @Override
        public String toString() {
            return ("RID: " + idReaction +  " DR: " + direction + " ST: " +  state + " PS: " + peso);
        }

    }
    
    
    /**
     * Holds a metabolite's validity, whether all its reactions are decided, and its lightest
     * weight.
     */
    class MetaInfo {
        
        private String idMetabolite;
        private int state;
        private boolean closed;
        private int peso;
        
        
        public MetaInfo(String id) {
            this.idMetabolite = id;
            // metabolites tambems implementam o estado em processamento
            // para diferenciar quando uma reacao passa mais de uma vez 
            // pelo metabolito
            this.state = PROCESSING;
            this.closed = false;
            this.peso = Integer.MAX_VALUE;
        }
        
        /**
         * Only VALID closes the metabolite and sets weight 1. For any other state, closed stays
         * false and the weight stays 0.
         */
        public MetaInfo(String id, int state) {
            this.idMetabolite = id;
            this.state = state;
            if (state== VALID) {
              this.closed =  true; 
              this.peso = 1;
            }
        }
        
        
        public boolean isClosed() {
            return closed;
        }
        
        public void setClosed(boolean closed) {
            this.closed = closed;
        }
        
        public String getMetabolite() {
          return idMetabolite;
        }
        
        
        public int getState() {
            return state;
        }
        
        public void setState(int st) {
            this.state = st;
        }
        
        public boolean isValid() {
            return this.state == VALID;
        }
        
        public int getPeso() {
            return peso;
        }
        
        public void setPeso(int peso) {
            this.peso = peso;
        }

        
        @Override
        public String toString() {
            return ("MID: " + idMetabolite + " ST: "+ state + 
                     " CL: " + (closed ? "yes" : "no") + " PS: " +  peso);

        }

    }
    
}
