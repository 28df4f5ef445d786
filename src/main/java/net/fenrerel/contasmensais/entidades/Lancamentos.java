/*
 * Carries one bill between LancamentosDAO and the screens: the reference date and time sit in
 * separate integer fields matching the table's columns, and descricao_categoria is filled from the
 * categorias row named by id_categoria_fk when the DAO reads the bill back.
 */
package net.fenrerel.contasmensais.entidades;

/**
 * One bill of the lancamentos table, with the name of its category as getList reads it.
 */
public class Lancamentos {

    private Integer id_lancamento;
    private String descricao_lancamento;
    /**
     * Maps to valor_lancamento REAL; the edit screen shows it as Float's own text, so 30f appears
     * as "30.0".
     */
    private Float valor;
    /**
     * Day, month and year are kept apart; the month counts from 1, so a date picked as month index
     * 0 of 2027, day 15, comes back as 15, 1, 2027.
     */
    private Integer dia_referencia;
    private Integer mes_referencia;
    private Integer ano_referencia;
    /**
     * Hour on a 24-hour clock, taken from the "HH:mm" text, so "21:07" gives 21 and minute 7.
     */
    private Integer hora_referencia;
    private Integer minuto_referencia;
    private Integer segundo_referencia;
    private Integer id_categoria_fk;
    private String descricao_categoria;
    /**
     * Saved in the notificado column; getList puts bills with it set ahead of the others, and
     * getProximoEvento passes over bills without it.
     */
    private Boolean notificado;
    /**
     * Starts at 1 through the column default; after setFlagOff, getProximoEvento passes over the
     * bill until setFlagOn.
     */
    private int flag;

    public Integer getId_lancamento() {
        return id_lancamento;
    }

    public void setId_lancamento(Integer id_lancamento) {
        this.id_lancamento = id_lancamento;
    }

    public String getDescricao_lancamento() {
        return descricao_lancamento;
    }

    public void setDescricao_lancamento(String descricao_lancamento) {
        this.descricao_lancamento = descricao_lancamento;
    }

    public Float getValor() {
        return valor;
    }

    public void setValor(Float valor) {
        this.valor = valor;
    }

    public Integer getDia_referencia() {
        return dia_referencia;
    }

    public void setDia_referencia(Integer dia_referencia) {
        this.dia_referencia = dia_referencia;
    }

    public Integer getMes_referencia() {
        return mes_referencia;
    }

    public void setMes_referencia(Integer mes_referencia) {
        this.mes_referencia = mes_referencia;
    }

    public Integer getAno_referencia() {
        return ano_referencia;
    }

    public void setAno_referencia(Integer ano_referencia) {
        this.ano_referencia = ano_referencia;
    }

    public Integer getHora_referencia() {
        return hora_referencia;
    }

    public void setHora_referencia(Integer hora_referencia) {
        this.hora_referencia = hora_referencia;
    }

    public Integer getMinuto_referencia() {
        return minuto_referencia;
    }

    public void setMinuto_referencia(Integer minuto_referencia) {
        this.minuto_referencia = minuto_referencia;
    }

    public void setSegundo_referencia(Integer segundo_referencia) {
        this.segundo_referencia = segundo_referencia;
    }

    public Integer getId_categoria_fk() {
        return id_categoria_fk;
    }

    public void setId_categoria_fk(Integer id_categoria_fk) {
        this.id_categoria_fk = id_categoria_fk;
    }

    public String getDescricao_categoria() {
        return descricao_categoria;
    }

    public void setDescricao_categoria(String descricao_categoria) {
        this.descricao_categoria = descricao_categoria;
    }

    public Boolean getNotificado() {
        return notificado;
    }

    public void setNotificado(Boolean notificado) {
        this.notificado = notificado;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
