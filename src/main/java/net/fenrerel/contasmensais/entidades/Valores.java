/*
 * Carries one dated amount of a bill, linked through id_lancamento_fk, for ValoresDAO's add,
 * update and deletar.
 */
package net.fenrerel.contasmensais.entidades;

/**
 * One amount of the valores table, tied to a bill through id_lancamento_fk.
 */
public class Valores {

    /**
     * DaoTest sets it to 1, the first key a fresh table hands out, before calling update and
     * deletar.
     */
    private Integer id_valor;
    private Integer id_lancamento_fk;
    /**
     * Text in day-month-year form with dashes, such as "10-01-2027".
     */
    private String data_valor;
    private Float valor;

    public Integer getId_valor() {
        return id_valor;
    }

    public void setId_valor(Integer id_valor) {
        this.id_valor = id_valor;
    }

    public Integer getId_lancamento_fk() {
        return id_lancamento_fk;
    }

    public void setId_lancamento_fk(Integer id_lancamento_fk) {
        this.id_lancamento_fk = id_lancamento_fk;
    }

    public String getData_valor() {
        return data_valor;
    }

    public void setData_valor(String data_valor) {
        this.data_valor = data_valor;
    }

    public Float getValor() {
        return valor;
    }

    public void setValor(Float valor) {
        this.valor = valor;
    }
}
