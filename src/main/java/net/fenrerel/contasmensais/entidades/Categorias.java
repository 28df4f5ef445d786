/*
 * A plain holder for one category; the database fills id_categoria through its AUTOINCREMENT key,
 * and the bill spinner and the lists show descricao_categoria.
 */
package net.fenrerel.contasmensais.entidades;

/**
 * One row of the categorias table.
 */
public class Categorias {

    /**
     * Null until the object is read back from the table.
     */
    private Integer id_categoria;
    private String descricao_categoria;

    public Integer getId_categoria() {
        return id_categoria;
    }

    public void setId_categoria(Integer id_categoria) {
        this.id_categoria = id_categoria;
    }

    public String getDescricao_categoria() {
        return descricao_categoria;
    }

    public void setDescricao_categoria(String descricao_categoria) {
        this.descricao_categoria = descricao_categoria;
    }
}
